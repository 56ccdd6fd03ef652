/*
 * Drives the daily stock orders screen: it loads the saved column choices for each tab, fetches
 * regular and chain orders from two customer services, adds last prices, and splits the orders
 * into pending, realized and cancelled sections for the view. request builds those sections, and
 * reload, refresh and loadPage subscribe to it through one shared disposable, so starting a new
 * load cancels the previous one. Cancel actions only build a request and an approval card for the
 * view. modifyOrder or deleteChainOrder later sends the request and reports to both the approval
 * view and the screen view. Before the pending section is built, mergeOrders attaches chain orders
 * to their main order.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.annotation.SuppressLint
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.ApiClient
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.exceptions.RequireValidationException
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.exceptions.toValidationMessage
import com.mirovel.android.tebyatirim.model.order.StockChainOrderDelete
import com.mirovel.android.tebyatirim.model.order.StockOrderModify
import com.mirovel.android.tebyatirim.model.order.StockOrderService
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType
import com.mirovel.android.tebyatirim.uikit.StatusType
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.resources2.symbol.SymbolProperty
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import app.resources2.network.util.CryptoUtils
import app.common.OrderSource
import app.trade.dailyorder.TradeDetailRepository
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.map
import app.ui.helpers.maxValueOf
import app.ui.helpers.parseDate
import app.ui.helpers.toMap
import app.storage.formatNumber
import app.storage.isNullOrZero
import org.json.JSONArray

/**
 * viewable is the screen view. modifyOrder and deleteChainOrder take an approval view with the
 * same parameter name, so inside them the screen view is reached through
 * this@DailyOrdersPresenter.
 */
class DailyOrdersPresenter(
    private val viewable: DailyOrdersView,
    private val tebRequestHandler: TebRequestClient,
    private val tradeColumnInteractor: TradeDetailRepository,
    private val stockOrderInteractor: StockOrderService,
    private val symbolProperty: SymbolProperty,
    private val requestExecutor: ApiClient,
    private val urlProperty: UrlProperty,
    private val userProperty: UserProperty,
) {
    /**
     * Holds the subscription of the last load started by reload, refresh or loadPage. Each of them
     * disposes it before starting a new one, so only the newest result reaches the view. The
     * subscriptions made by addChainOrder, modifyOrder and deleteChainOrder are not stored here
     * and cannot be cancelled by a reload.
     */
    private var disposable: Disposable? = null

    /**
     * Puts "~" between items with no trailing separator, for example ["A", "B", "C"] gives "A~B~C"
     * and a single item is returned unchanged.
     */
    private fun joinWithTilde(list: List<String>): String = buildString {
        list.forEachIndexed { index, value ->
            if (index != list.lastIndex) {
                append("$value~")
            } else {
                append(value)
            }
        }
    }

    /**
     * Builds the query part of the prices URL from the cloudCode of each symbol, the fixed time,
     * fields and apicode parameters, and the device id. loadPrices calls it only with a non-empty
     * list of non-empty symbols.
     */
    private fun buildPriceQuery(list: List<Symbol>): String {
        return "symbols=${joinWithTilde(list.map { it.cloudCode })}" +
            "&time=0&fields=&apicode=API_CODE_PLACEHOLDER&udid=${userProperty.getDeviceId()}&deviceinfo=ANDROID"
    }

    @SuppressLint("CheckResult")
    fun reload() {
        viewable.showProgress()
        disposable?.let { if (!it.isDisposed) it.dispose() }
        // Fetches all three sections in one go and gives the whole list to showSections starting
        // at page 0. The previous load was disposed just above, so its result cannot overwrite
        // this one.
        disposable = request(0)
            .defaultThread()
            .subscribe(
                { result ->
                    viewable.dismissProgress()
                    viewable.showSections(result, 0)
                },
                ErrorConsumer<Throwable>(viewable)
            )
    }

    fun refresh() {
        viewable.showProgress()
        disposable?.let { if (!it.isDisposed) it.dispose() }
        // Runs the same flow as reload: show progress, dispose the running load, fetch every
        // section and show them from page 0.
        disposable = request(0)
            .defaultThread()
            .subscribe(
                { result ->
                    viewable.dismissProgress()
                    viewable.showSections(result, 0)
                },
                ErrorConsumer<Throwable>(viewable)
            )
    }

    /**
     * Still fetches every section but gives the view only one section's orders. page indexes the
     * list built by request, where 0 is pending, 1 realized and 2 cancelled. A page outside that
     * range gives an empty list rather than an error. dismissProgress runs on success even when
     * showProgress was false.
     */
    fun loadPage(page: Int, showProgress: Boolean) {
        if (showProgress) viewable.showProgress()
        disposable?.let { if (!it.isDisposed) it.dispose() }
        disposable = request(page)
            .map { it.getOrNull(page)?.list ?: emptyList() }
            .defaultThread()
            .subscribe(
                { result ->
                    viewable.dismissProgress()
                    viewable.showRows(result, page)
                },
                ErrorConsumer<Throwable>(viewable)
            )
    }

    /**
     * Saves the column key chosen at position index for the tab of type. getColumns reads these
     * choices back through loadStockDailyTab on the next load, so the change shows only after a
     * reload.
     */
    fun updateColumn(index: Int, fieldDefinition: FieldDefinition, type: OrderStatus) {
        val column = fieldDefinition.key
        tradeColumnInteractor.recordStockDailyTab(index, column, type.code)
    }

    /**
     * Checks run in order. First, a dated order (dataMap "TarihliTip" equal to "1") is refused
     * with an info message and no request is made. Next, the server is asked whether the order
     * referenced by refNo accepts a chain order. The parser reads only the first row of the
     * returned array. A CevapKodu other than 0, or a missing one (which defaults to -1), throws
     * ServerException carrying CevapMesaj, and ErrorConsumer passes it to the view.
     */
    fun addChainOrder(tebStockDailyOrder: TebStockDailyOrder) {
        if (tebStockDailyOrder.dataMap["TarihliTip"] == "1") {
            viewable.showMessage("Zincir emirler sadece günlük verilebilir.", StatusType.INFO)
            return
        }

        tebRequestHandler.sendCustomerRequest(
            serviceName = "HisseZincirEmirEklenebilir",
            params = mapOf("AnaEmirReferansi" to tebStockDailyOrder.refNo),
            parser = { dataset ->
                val arr = JSONArray(dataset["dataset"] as String)
                val first = arr.getJSONObject(0)
                if (first.optInt("CevapKodu", -1) != 0)
                    throw ServerException(first.optString("CevapMesaj", "Zincir Emir Eklenemez"))
                true
            }
        )
            .defaultThread()
            .subscribe(
                {
                    viewable.dismissProgress()
                    // Server approval is not enough on its own. If mergeOrders has already
                    // attached three or more chain orders, the form is not opened. For example,
                    // with 2 attached orders the form opens, and with 3 attached orders the limit
                    // message is shown.
                    if (tebStockDailyOrder.chainOrders.size >= 3) {
                        viewable.showMessage("En fazla 3 zincir emir eklenebilir.")
                    } else {
                        viewable.showStockOrder(tebStockDailyOrder)
                    }
                },
                ErrorConsumer<Throwable>(viewable)
            )
    }

    /**
     * A chain order always opens the chain detail, whatever tab it was tapped in. Other orders map
     * their tab status one to one. The when has no else, so a new OrderStatus value has to be
     * added here.
     */
    fun showDetail(dailyOrder: TebStockDailyOrder, type: OrderStatus) {
        val detailType = if (dailyOrder.isChainOrder()) TradeDetailType.STOCK_CHAIN_DAILY_ORDER_DETAIL else when (type) {
            OrderStatus.PENDING -> TradeDetailType.STOCK_DAILY_ORDER_PENDING
            OrderStatus.REALIZED -> TradeDetailType.STOCK_DAILY_ORDER_REALIZED
            OrderStatus.CANCELLED -> TradeDetailType.STOCK_DAILY_ORDER_CANCELLED
        }
        viewable.showTradeDetail(dailyOrder.displayMap, detailType)
    }

    /**
     * Nothing is sent here. Both branches use criteria "2", build a request plus an approval card,
     * and hand them to the view. The view later passes them to deleteChainOrder or modifyOrder.
     */
    fun cancelOrder(tebStockDailyOrder: TebStockDailyOrder) {
        if (tebStockDailyOrder.isChainOrder()) {
            // The main order reference is originalOrderRefNo, or parentRefNo when
            // originalOrderRefNo is null or zero. mergeOrders may have copied originalOrderRefNo
            // onto a main order from its chain row.
            val modifyOrders = StockChainOrderDelete(
                "2",
                tebStockDailyOrder.originalOrderRefNo.let { if (it.isNullOrZero()) tebStockDailyOrder.parentRefNo else tebStockDailyOrder.originalOrderRefNo },
                tebStockDailyOrder.talimatId,
                tebStockDailyOrder.orderNo,
                tebStockDailyOrder.mCode,
                tebStockDailyOrder.mBuySellType,
                tebStockDailyOrder.amount,
                tebStockDailyOrder.price
            )

            // Unlike buildOrderDisplay, this card computes Tutar itself as amount × price with 2
            // decimals, for example 100 lots at 12.5 give 1250. It marks the card as in a chain,
            // with its position taken from orderNo.
            val template = OrderApproveEntity(
                symbolCode = ApproveString(tebStockDailyOrder.mCode),
                buySellType = tebStockDailyOrder.mBuySellType,
                amount = ApproveString(tebStockDailyOrder.amount.toString()),
                priceType = ApproveString(tebStockDailyOrder.displayMap["frksOrderType"].toString()),
                topLeft = ApproveString("Geçerlilik") to
                    ApproveString(tebStockDailyOrder.displayMap["frksValidityType"].toString()),
                bottomLeft = ApproveString("Adet") to
                    ApproveString(tebStockDailyOrder.amount.toString()),
                topRight = ApproveString("Fiyat") to ApproveString(
                    tebStockDailyOrder.price.formatNumber()
                ),
                bottomRight = ApproveString("Tutar") to ApproveString(
                    (tebStockDailyOrder.amount * tebStockDailyOrder.price).formatNumber(2)
                ),
                subEntities = arrayListOf(),
                isInChain = true,
                chainOrderDegree = tebStockDailyOrder.orderNo
            )
            viewable.showOrder(modifyOrders, template)
        } else {
            // orderId falls back to an empty string when EmirId is absent. The visible amount and
            // the update number are parsed from the raw server text in dataMap with FNumber.
            val stockOrderModify = StockOrderModify(
                criteria = "2",
                orderId = tebStockDailyOrder.dataMap["EmirId"] as String? ?: "",
                amount = tebStockDailyOrder.amount,
                price = tebStockDailyOrder.price,
                showAmount = tebStockDailyOrder.dataMap["GorunenAdet"].let { s: String? -> FNumber.parse(s).intValue() },
                updateNumber = tebStockDailyOrder.dataMap["UpdateNum"].let { s: String? -> FNumber.parse(s).intValue() },
            )
            // The approval card built here shows the server's own Tutar text instead of a computed
            // total.
            viewable.showOrderDetail(stockOrderModify, buildOrderDisplay(tebStockDailyOrder))
        }
    }

    /**
     * Inside the callbacks, viewable without a qualifier means the approval dialog and the
     * qualified one means the screen. On success the dialog is dismissed and the result's message
     * goes to the screen. On error the dialog stays open and the screen handles the error.
     */
    @SuppressLint("CheckResult")
    fun modifyOrder(stockOrderModify: StockOrderModify, viewable: OrderApproveView) {
        viewable.hideLoading()
        stockOrderInteractor.modifyOrder(stockOrderModify, OrderSource.STOCK_DAILY_ORDER)
            .defaultThread()
            .subscribe(
                {
                    viewable.dismiss()
                    this@DailyOrdersPresenter.viewable.showErrorMessage(it.message)
                },
                { error ->
                    viewable.showLoading()
                    this@DailyOrdersPresenter.viewable.handleError(error)
                }
            )
    }

    /**
     * index is passed unchanged to cancelChainOrder. A RequireValidationException does not count
     * as a plain failure: the screen shows the same delete request again, together with the dialog
     * and the validation note. Any other error goes to handleError.
     */
    @SuppressLint("CheckResult")
    fun deleteChainOrder(stockChainDelete: StockChainOrderDelete, viewable: OrderApproveView, index: Int) {
        viewable.hideLoading()
        stockOrderInteractor.cancelChainOrder(stockChainDelete, OrderSource.STOCK_DAILY_ORDER, index)
            .defaultThread()
            .subscribe(
                {
                    viewable.dismiss()
                    this@DailyOrdersPresenter.viewable.showErrorMessage(it.message)
                },
                { error ->
                    viewable.showLoading()
                    when (error) {
                        is RequireValidationException -> this@DailyOrdersPresenter.viewable.showOrderWithNote(
                            stockChainDelete,
                            viewable,
                            error.toValidationMessage()
                        )

                        else -> this@DailyOrdersPresenter.viewable.handleError(error)
                    }
                }
            )
    }

    /**
     * The column choices load first because every section needs them. The two order fetches are
     * then combined with zip, so both must succeed, and an error in either one, including a price
     * failure, fails the whole load. Sections are always emitted in the order pending, realized,
     * cancelled, and loadPage depends on that order.
     */
    private fun request(index: Int): Single<List<DailyOrderSection>> {
        return getColumns()
            .flatMap { columns ->
                val orders = fetchDailyOrdersRaw(columns)
                val chainOrders = fetchChainOrdersRaw(columns)

                // Pairs the regular orders (first) with the chain orders (second). Chain orders
                // are used only by the pending section.
                Single.zip(orders, chainOrders) { t, u -> t to u }
                    .defaultThread()
                    .map { result ->
                        val simple = columns.getValue(OrderStatus.PENDING)
                        val realized = columns.getValue(OrderStatus.REALIZED)
                        val canceled = columns.getValue(OrderStatus.CANCELLED)
                        // Each section shows the three columns selected by the user (positions 0
                        // to 2) out of its full column list. Only the pending list goes through
                        // mergeOrders, so chain orders never appear under realized or cancelled.
                        listOf(
                            DailyOrderSection(
                                type = OrderStatus.PENDING,
                                fields = simple.columnList,
                                field1 = simple.getSelectedColumn(0),
                                field2 = simple.getSelectedColumn(1),
                                field3 = simple.getSelectedColumn(2),
                                list = mergeOrders(filterOrdersByType(OrderStatus.PENDING, result.first), result.second)
                            ),
                            DailyOrderSection(
                                type = OrderStatus.REALIZED,
                                fields = realized.columnList,
                                field1 = realized.getSelectedColumn(0),
                                field2 = realized.getSelectedColumn(1),
                                field3 = realized.getSelectedColumn(2),
                                list = filterOrdersByType(OrderStatus.REALIZED, result.first)
                            ),
                            DailyOrderSection(
                                type = OrderStatus.CANCELLED,
                                fields = canceled.columnList,
                                field1 = canceled.getSelectedColumn(0),
                                field2 = canceled.getSelectedColumn(1),
                                field3 = canceled.getSelectedColumn(2),
                                list = filterOrdersByType(OrderStatus.CANCELLED, result.first)
                            )
                        )
                    }
            }
    }

    /**
     * Loads the three tab configurations in parallel and fails if any one fails. The resulting map
     * always holds all three keys, so getValue in request cannot throw.
     */
    private fun getColumns(): Single<Map<OrderStatus, ColumnList>> {
        val pending = tradeColumnInteractor.loadStockDailyTab(OrderStatus.PENDING.code)
        val realized = tradeColumnInteractor.loadStockDailyTab(OrderStatus.REALIZED.code)
        val canceled = tradeColumnInteractor.loadStockDailyTab(OrderStatus.CANCELLED.code)

        return Single.zip(pending, realized, canceled) { t1, t2, t3 ->
            mapOf(
                OrderStatus.PENDING to t1,
                OrderStatus.REALIZED to t2,
                OrderStatus.CANCELLED to t3
            )
        }
    }

    /**
     * Requests every daily order with no stock or date filter and parses each row. The rows are
     * sorted newest updateDate first, and this order becomes the group order in mergeOrders.
     * Prices are then loaded for the collected symbols and written into the same order objects.
     */
    private fun fetchDailyOrdersRaw(columns: Map<OrderStatus, ColumnList>): Single<List<TebStockDailyOrder>> {
        return tebRequestHandler.sendCustomerRequest(
            serviceName = "HisseEmirIzleme",
            params = mapOf(
                "TransactionID" to tebRequestHandler.newTransactionId(),
                "PHisse" to null,
                "PBaslangicTarihi" to null,
                "PBitisTarihi" to null
            ),
            parser = { dataset ->
                JSONArray(dataset["dataset"] as String).map { obj ->
                    TebStockDailyOrder(
                        mCode = obj.optString("Hisse").trim(),
                        mBuySellType = when {
                            // Only the exact texts "AL" and "SAT" are recognised as a direction.
                            // Any other text, including a missing field, becomes OTHER.
                            obj.optString("AlisSatis") == "AL" -> BuySellType.BUY
                            obj.optString("AlisSatis") == "SAT" -> BuySellType.SELL
                            else -> BuySellType.OTHER
                        },
                        orderType = TebStockOrderType.findByServerKey(obj.optString("EmirTipi")),
                        validityType = when {
                            // A non-empty TarihliBitisTarihi forces the TAR validity type whatever
                            // EmirTuru says. Only rows without that end date use the EmirTuru
                            // mapping.
                            !isEmptyOrNullText(obj.optString("TarihliBitisTarihi")) -> TebStockValidityType.TAR
                            else -> TebStockValidityType.fromServerKey(obj.optString("EmirTuru"))
                        },
                        price = obj.optDouble("Fiyat"),
                        amount = FNumber.parse(obj.optString("Adet")).intValue(),
                        mTime = FDate.now(FDate.TIME_ZONE_ISTANBUL),
                        mStatus = obj.optString("Status"),
                        refNo = obj.optInt("Referans"),
                        parentRefNo = obj.optInt("AnaEmirReferans"),
                        orderNo = obj.optInt("SiraNo", 1),
                        originalOrderRefNo = obj.optInt("OrjAnaEmirReferans"),
                        // The code comes as "CODE.MARKET", "CODE MARKET" or a bare code
                        symbol = let {
                            // The raw code is resolved by its shape. With a dot or a space, the
                            // first part is the code and the second part is tried as a suffix
                            // before a plain lookup, for example "ABC.X" tries ABC with suffix X,
                            // then ABC alone. Parts after the second one are ignored.
                            val stockCodeText = obj.optString("Hisse")
                            if (stockCodeText.trim().contains(".")) {
                                stockCodeText.trim().split(".").let {
                                    symbolProperty.findSymbolWithSuffixes(it[0], arrayOf(it[1])).let { it1 ->
                                        if (!Symbol.isEmpty(it1)) it1 else null
                                    } ?: symbolProperty.findSymbol(it[0]) ?: Symbol.EMPTY
                                }
                            } else if (stockCodeText.trim().contains(" ")) {
                                stockCodeText.trim().split(" ").let {
                                    symbolProperty.findSymbolWithSuffixes(it[0], arrayOf(it[1])).let { it1 ->
                                        if (!Symbol.isEmpty(it1)) it1 else null
                                    } ?: symbolProperty.findSymbol(it[0]) ?: Symbol.EMPTY
                                }
                            } else {
                                // A bare code is tried with the "E" suffix first, then by exact
                                // lookup, then by search. Any result for which Symbol.isEmpty is
                                // true counts as not found, and Symbol.EMPTY is the final
                                // fallback.
                                symbolProperty.findSymbolWithSuffixes(stockCodeText.trim(), arrayOf("E")).let { it1 ->
                                    if (Symbol.isEmpty(it1)) null else it1
                                } ?: symbolProperty.findSymbol(stockCodeText.trim()).let { it1 ->
                                    if (!Symbol.isEmpty(it1)) it1 else null
                                } ?: symbolProperty.searchSymbol(stockCodeText.trim()).let { it1 ->
                                    if (!Symbol.isEmpty(it1)) it1 else null
                                } ?: Symbol.EMPTY
                            }
                        },
                        manualOrderNo = 1,
                        talimatId = obj.optInt("TalimatId", 0),
                        updateDate = parseDate(obj.optString("UpdateTime")),
                        dataMap = obj.toMap(),
                        hasStage = obj.optInt("KademeVar", -1)
                    ).apply { canChainOrder = obj.optString("Referans") != "null" }
                }.sortedWith(compareByDescending { it.updateDate })
            }).flatMap { orders ->
                val symbols = orders.map { it.symbol }
                // Symbols that stay empty are skipped by loadPrices, and if none are left no
                // request is made. applyPrices changes the orders in place, so returning orders
                // afterwards already includes the prices.
                loadPrices(symbols).map { result ->
                    orders.applyPrices(result)
                    orders
                }
            }
    }

    /**
     * Chain orders do not get prices, and their symbol is looked up by the raw code only. They
     * have no level, so hasStage is -1, and they stay in server order.
     */
    private fun fetchChainOrdersRaw(columns: Map<OrderStatus, ColumnList>): Single<List<TebStockDailyOrder>> {
        // Unlike regular orders, mCode is kept untrimmed and validity always comes from EmirTuru.
        // mTime records the parse time, not a server time.
        return tebRequestHandler.sendCustomerRequest(
            serviceName = "HisseZincirEmirIzleme",
            params = mapOf(
                "TransactionID" to tebRequestHandler.newTransactionId(),
            ),
            parser = { dataset ->
                JSONArray(dataset["dataset"] as String).map { obj ->
                    TebStockDailyOrder(
                        mCode = obj.optString("Hisse"),
                        mBuySellType = when {
                            obj.optString("AlisSatis") == "AL" -> BuySellType.BUY
                            obj.optString("AlisSatis") == "SAT" -> BuySellType.SELL
                            else -> BuySellType.OTHER
                        },
                        orderType = TebStockOrderType.findByServerKey(obj.optString("EmirTipi")),
                        validityType = TebStockValidityType.fromServerKey(obj.optString("EmirTuru")),
                        price = obj.optDouble("Fiyat"),
                        amount = FNumber.parse(obj.optString("Adet")).intValue(),
                        mTime = FDate.now(FDate.TIME_ZONE_ISTANBUL),
                        mStatus = obj.optString("Status"),
                        refNo = obj.optInt("Referans"),
                        parentRefNo = obj.optInt("AnaEmirReferans"),
                        orderNo = obj.optInt("SiraNo", 1),
                        originalOrderRefNo = obj.optInt("OrjAnaEmirReferans"),
                        symbol = symbolProperty.searchSymbol(obj.optString("Hisse")),
                        manualOrderNo = 1,
                        talimatId = obj.optInt("TalimatId", 0),
                        updateDate = parseDate(obj.optString("UpdateTime")),
                        dataMap = obj.toMap(),
                        hasStage = -1
                    ).apply { canChainOrder = obj.optString("Referans") != "null" }
                }
            }
        )
    }

    // Groups chain orders under their main order by reference number
    private fun mergeOrders(list: List<TebStockDailyOrder>, list1: List<TebStockDailyOrder>): List<TebStockDailyOrder> {
        // Regular orders are grouped by refNo. Orders that share a refNo end up in the same group,
        // in arrival order.
        val mapped = mutableMapOf<Int, MutableList<TebStockDailyOrder>>()
        list.forEach { order ->
            mapped[order.refNo]?.add(order) ?: run {
                mapped[order.refNo] = arrayListOf(order)
            }
        }

        // A chain row whose refNo is not a group key, or whose refNo is 0, is added to the group
        // of its parentRefNo. If that parent group does not exist, the row is dropped. A chain row
        // whose refNo matches an existing main order is not added at all. Only its
        // originalOrderRefNo is copied onto that main order.
        list1.forEach { order ->
            if (mapped.containsKey(order.refNo).not()) {
                mapped[order.parentRefNo]?.add(order)
            } else if (order.refNo == 0) {
                mapped[order.parentRefNo]?.add(order)
            } else if (mapped[order.refNo]?.firstOrNull()?.refNo == order.refNo) {
                if (mapped[order.refNo]?.isEmpty() == false) {
                    mapped[order.refNo]?.get(0)?.originalOrderRefNo = order.originalOrderRefNo
                }
            }
        }
        // Groups keep their insertion order, because mutableMapOf preserves it, and within a group
        // rows are sorted by orderNo. The first row becomes the parent, and the rows after it are
        // added to its chainOrders and numbered by position. For example, orderNos 1, 2, 5 give
        // nextOrderNo 6 and manualOrderNo 1, 2, 3. The parent's parentOrder points to itself.
        return buildList {
            mapped.forEach { mapEntity ->
                mapEntity.value.sortWith(Comparator { o1, o2 -> o1.orderNo.compareTo(o2.orderNo) })
                var parentOrder: TebStockDailyOrder? = null
                mapEntity.value.forEachIndexed { index, tebStockDailyOrder ->
                    if (index == 0) {
                        tebStockDailyOrder.apply {
                            // Overwrites the canChainOrder value set during parsing with hasRefNo,
                            // for the first order of each group only.
                            canChainOrder = hasRefNo
                            nextOrderNo = mapEntity.value.maxValueOf { it.orderNo } + 1
                            manualOrderNo = 1
                        }
                        parentOrder = tebStockDailyOrder
                    } else {
                        parentOrder?.chainOrders?.add(tebStockDailyOrder)
                        tebStockDailyOrder.manualOrderNo = index + 1
                    }
                    tebStockDailyOrder.parentOrder = parentOrder
                    add(tebStockDailyOrder)
                }
            }
        }
    }

    /**
     * Matches each order's symbol mobileCode against the price's symbolCode. An order without a
     * match still gets updateFromSymbol, called with null. The list is changed in place and
     * returned as is.
     */
    private fun List<TebStockDailyOrder>.applyPrices(symbolLastPrices: List<SymbolLastPrice>): List<TebStockDailyOrder> {
        forEach {
            val findPrice = symbolLastPrices.firstOrNull { v -> v.symbolCode == it.symbol.mobileCode }
            it.updateFromSymbol(findPrice)
        }
        return this
    }

    /**
     * An order is included when its status is one of the type's ids. The pending tab also includes
     * rows whose TarihliTip is non-empty and not "0" and whose Status entry is the text "null".
     */
    private fun filterOrdersByType(type: OrderStatus, records: List<TebStockDailyOrder>): List<TebStockDailyOrder> {
        return buildList {
            records.forEach { order ->
                when {
                    type.ids.contains(order.mStatus) -> add(order)
                    type == OrderStatus.PENDING -> {
                        if (order.dataMap["TarihliTip"]?.isNotEmpty() == true &&
                            order.dataMap["TarihliTip"] != "0" &&
                            order.dataMap["Status"] == "null") {
                            add(order)
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops empty symbols first. If none remain, the result is an empty list and no network call
     * is made. Otherwise a single request fetches the prices of every remaining symbol.
     */
    @SuppressLint("CheckResult")
    private fun loadPrices(symbols: List<Symbol>): Single<List<SymbolLastPrice>> {
        return Single.fromCallable { symbols.filter { !Symbol.isEmpty(it) } }
            .flatMap { list ->
                if (list.isEmpty()) {
                    Single.just(listOf<SymbolLastPrice>())
                } else {
                    requestExecutor.requestSingle(
                        urlProperty.baseUrl.plus("portfolio/prices?${buildPriceQuery(list)}"),
                        mapOf(
                            "Method" to "GetStatement",
                            "Authentication" to CryptoUtils.encode(urlProperty.getURL("tebAuth")),
                            "Accept" to "application/json",
                            "Content-Type" to "application/x-www-form-urlencoded",
                            "TransactionId" to "@TransactionId@",
                            "Token" to "@Token@"
                        ),
                        null,
                        parser = { response ->
                            if (response.isEmpty()) throw ContentEmptyException()
                            else {
                                // An empty body or a failed decrypt throws ContentEmptyException.
                                // Through fetchDailyOrdersRaw and the zip in request, this fails
                                // the whole screen load.
                                val jsonResponse = CryptoUtils.decrypt("getData", response) ?: throw ContentEmptyException()
                                // Each row is keyed by "tke", which is compared with mobileCode
                                // (the query itself sends cloudCode). digitCount comes from the
                                // matching symbol and defaults to 2 when no symbol matches.
                                JSONArray(jsonResponse).map { obj ->
                                    SymbolLastPrice(
                                        symbolCode = obj.optString("tke"),
                                        lastPrice = obj.optDouble("cl"),
                                        digitCount = list.firstOrNull { it.mobileCode == obj.optString("tke") }
                                            ?.digitCount ?: 2
                                    )
                                }
                            }
                        }
                    )
                }
            }
    }

    /**
     * Builds the card for cancelling a regular order. Tutar is the server's text from dataMap
     * rather than amount × price, and the card has no chain position.
     */
    private fun buildOrderDisplay(tebStockDailyOrder: TebStockDailyOrder): OrderApproveEntity =
        OrderApproveEntity(
            symbolCode = ApproveString(tebStockDailyOrder.mCode),
            buySellType = tebStockDailyOrder.mBuySellType,
            amount = ApproveString(tebStockDailyOrder.amount.toString()),
            priceType = ApproveString(tebStockDailyOrder.displayMap["frksOrderType"].toString()),
            topLeft = ApproveString("Geçerlilik") to
                ApproveString(tebStockDailyOrder.displayMap["frksValidityType"].toString()),
            bottomLeft = ApproveString("Adet") to ApproveString(
                tebStockDailyOrder.amount.toString()
            ),
            topRight = ApproveString("Fiyat") to ApproveString(
                tebStockDailyOrder.price.formatNumber()
            ),
            bottomRight = ApproveString("Tutar") to ApproveString(
                tebStockDailyOrder.dataMap["Tutar"].toString()
            ),
            subEntities = arrayListOf(),
            isInChain = false
        )
}
