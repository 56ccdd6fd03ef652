/*
 * Drives the VIOP daily orders screen. It checks the user's VIOP accounts, then loads the column
 * choices of three tabs together with today's pending and realized orders, and hands the view four
 * sections: pending, realized, cancelled and an advanced tab of condition-order rows.
 * buildSections does this loading and also refills ordersById, which the chain, click and depth
 * lookups read, so those lookups see only the orders of the last completed load. loadOrders and
 * reloadOrders share one subscription and dispose the running load before starting another.
 * Cancels and advanced submits both go out as a ViopOrder through placeViopOrder.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import android.annotation.SuppressLint
import app.resources2.symbol.SymbolProperty
import app.resources2.property.UserProperty
import app.resources2.date.format.DateFormatter
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.formatOrDefault
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.toDate
import app.storage.PreferenceStore
import app.trade.dailyorder.TradeDetailRepository
import e.a.a.c.d.summary.InvestmentSummaryView
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.model.order.TebViopValidityType
import com.mirovel.android.tebyatirim.model.order.ViopOrder
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderSection
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderViewType
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DisplayableOrder
import com.mirovel.android.tebyatirim.modules.order.dailyorders.OrderStatus
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class ViopDailyOrderPresenter
constructor(private val viewable: ViopDailyOrderView,
            private val interactor: TebViopOrderService,
            private val tradeColumnInteractor: TradeDetailRepository,
            private val symbolProperty: SymbolProperty,
            private val tebUser: SessionState,
            userProperty: UserProperty,
            private val persistentData: PreferenceStore) {

    // The current load started by loadOrders or reloadOrders, kept so that a new load or
    // onViewHidden can dispose it before its result reaches the view.
    private var subscription: Disposable? = null
    // Orders of the last completed load, keyed by clientOrderId. addChainOrder, onOrderClicked and
    // countChainDepth read it, so it is empty until the first load with a VIOP account succeeds.
    private val ordersById = mutableMapOf<String, TebViopDailyOrder>()
    // The cast runs at construction and throws a ClassCastException if userProperty is not an
    // AppSettings.
    private val userSettings = userProperty as AppSettings

    // Builds the sections in the fixed order pending, realized, cancelled, advanced, and
    // reloadOrders picks one of them by page index. With no VIOP account, only the column choices
    // are loaded: every section gets an empty list, no order request is sent, and ordersById keeps
    // its old content.
    private fun buildSections(): Single<List<DailyOrderSection>> {
        val selectedKeys = getSelectedAccountKeys()

        val observable = if (selectedKeys.isEmpty()) {
            loadColumns().map { columns ->
                listOf(
                        DailyOrderSection(OrderStatus.PENDING,
                                          columns.first.columnList,
                                          columns.first.getSelectedColumn(0),
                                          columns.first.getSelectedColumn(1),
                                          columns.first.getSelectedColumn(2),
                                          emptyList()),
                        DailyOrderSection(OrderStatus.REALIZED,
                                          columns.second.columnList,
                                          columns.second.getSelectedColumn(0),
                                          columns.second.getSelectedColumn(1),
                                          columns.second.getSelectedColumn(2),
                                          emptyList()),
                        DailyOrderSection(OrderStatus.CANCELLED,
                                          columns.third.columnList,
                                          columns.third.getSelectedColumn(0),
                                          columns.third.getSelectedColumn(1),
                                          columns.third.getSelectedColumn(2),
                                          emptyList()),
                        // Section for advanced orders
                        DailyOrderSection(OrderStatus.PENDING,
                                          emptyList(),
                                          FieldDefinition.EMPTY,
                                          FieldDefinition.EMPTY,
                                          FieldDefinition.EMPTY,
                                          emptyList(),
                                          DailyOrderViewType.ADVANCED_ORDER,
                                          emptyList()))
            }
        } else {
            // Pending orders come from getViopDailyOrders, and realized ones from
            // getDailyOrdersByDate with today's date as both start and end. The two requests are
            // zipped, so if either one fails, the whole load fails.
            loadColumns().flatMap { columns ->
                val pendingOrders = interactor.getViopDailyOrders()
                val realizedOrders = interactor.getDailyOrdersByDate(DateFormatter.currentDate().formatOrDefault("YYYYMMDD", ""),
                        DateFormatter.currentDate().formatOrDefault("YYYYMMDD", ""),
                        tebUser)
                Single.zip(pendingOrders, realizedOrders) { a, b -> Pair(a, b) }
                        .defaultThread()
                        .map { orders ->
                            viewable.dismissProgress()

                            // Clearing first drops orders from the previous load. The realized
                            // orders are written after the pending ones, so a realized order with
                            // the same clientOrderId replaces the pending one.
                            ordersById.clear()
                            orders.first.forEach { ordersById[it.clientOrderId] = it }
                            orders.second.forEach { ordersById[it.clientOrderId] = it }

                            val pendingViewItems = mapToRows(orders.first)
                            val cancelledViewItems = pendingViewItems.filter { it.getDataDisplayMap()["frksDurumText"] == "İptal Edilmiş" }
                            // Only condition rows whose frksDurumText display value is not "İptal
                            // Edilmiş" go into the advanced section.
                            val regularViewItems = pendingViewItems.filter { it.getDataDisplayMap()["frksDurumText"] != "İptal Edilmiş" }

                            // Pending holds the non-condition pending orders, regrouped so that
                            // each chain follows its root. Realized uses the non-condition orders
                            // from the date query. Cancelled takes orders from the pending list,
                            // condition orders included, through filterByStatus.
                            listOf(
                                    DailyOrderSection(OrderStatus.PENDING,
                                                      columns.first.columnList,
                                                      columns.first.getSelectedColumn(0),
                                                      columns.first.getSelectedColumn(1),
                                                      columns.first.getSelectedColumn(2),
                                                      groupChainOrders(filterRegularByStatus(OrderStatus.PENDING.code, orders.first))),
                                    DailyOrderSection(OrderStatus.REALIZED,
                                                      columns.second.columnList,
                                                      columns.second.getSelectedColumn(0),
                                                      columns.second.getSelectedColumn(1),
                                                      columns.second.getSelectedColumn(2),
                                                      filterRegularByStatus(OrderStatus.REALIZED.code, orders.second)),
                                    DailyOrderSection(OrderStatus.CANCELLED,
                                                      columns.third.columnList,
                                                      columns.third.getSelectedColumn(0),
                                                      columns.third.getSelectedColumn(1),
                                                      columns.third.getSelectedColumn(2),
                                                      filterByStatus(OrderStatus.CANCELLED.code, orders.first)),
                                    // Section for advanced orders
                                    DailyOrderSection(OrderStatus.PENDING,
                                                      emptyList(),
                                                      FieldDefinition.EMPTY,
                                                      FieldDefinition.EMPTY,
                                                      FieldDefinition.EMPTY,
                                                      emptyList(),
                                                      DailyOrderViewType.ADVANCED_ORDER,
                                                      regularViewItems))
                        }
            }
        }

        return observable
    }

    @SuppressLint("CheckResult")
    fun refreshOrders(tab: Int = 0) {
        if (isEmptyOrNullText(tebUser.fullSymbol) && getSelectedAccountKeys().isNotEmpty()) {
            viewable.showAccountSelection(getSelectedAccountKeys())
            return
        }
        if (getSelectedAccountKeys().isNotEmpty()) {
            loadOrders(tab)
        } else {
            viewable.showMessage("VİOP hesabınız bulunmamaktadır.")
        }
    }

    // A call without arguments resolves here rather than to the defaulted overload, because Kotlin
    // prefers the candidate that needs no default values; this path loads page 0 without the
    // account checks.
    fun refreshOrders() {
        loadOrders(0)
    }

    private fun loadOrders(page: Int = 0) {
        viewable.showProgress()
        // Disposing the running load first keeps an earlier, slower response from reaching the
        // view after a newer one.
        if (subscription?.isDisposed == false) subscription?.dispose()
        subscription = buildSections()
            .defaultThread()
            .subscribe(
                {
                    viewable.dismissProgress()
                    // The view receives all sections together with the page to show.
                    viewable.showDailyOrders(it, page)
                },
                ErrorConsumer<Throwable>(viewable)
            )
    }

    // Reloads every section but gives the view only the content of one page. Progress is shown
    // only when fromRemote is set, but buildSections runs in both cases.
    fun reloadOrders(page: Int, fromRemote: Boolean) {
        val selectedAccountKeys = getSelectedAccountKeys()
        if (selectedAccountKeys.isEmpty()) {
            viewable.showMessage("VİOP hesabınız bulunmamaktadır.")
            viewable.dismissProgress()
            return
        }

        if (fromRemote) viewable.showProgress()

        if (subscription?.isDisposed == false) subscription?.dispose()
        subscription = buildSections().map<Pair<List<InvestmentSummaryView>?, List<DisplayableOrder>?>> {
            // Advanced order tabs show row items, the other tabs show orders
            if (it.getOrNull(page)?.viewType == DailyOrderViewType.ADVANCED_ORDER) {
                (it[page].items ?: emptyList()) to null
            } else {
                null to (it.getOrNull(page)?.list ?: emptyList())
            }
        }.defaultThread()
            .subscribe({
                viewable.dismissProgress()

                // The pair is reversed for the call: orders from second, rows from first.
                viewable.updateItems(it.second, it.first, page)

                viewable.dismissProgress()
            }, ErrorConsumer<Throwable>(viewable))
    }

    // Sends a ViopOrder built from the order's own fields, with its orderId as the original client
    // order id and the remaining quantity as the amount. Missing side, order type and validity
    // keys become empty strings, and a missing price becomes 0.0.
    fun cancelOrder(tebViopDailyOrder: TebViopDailyOrder) {
        viewable.showProgress()
        val mCode = tebViopDailyOrder.mCode
        val side = tebViopDailyOrder.buySellType?.type ?: ""
        val amount = tebViopDailyOrder.remainingQty
        val tebViopOrderType = tebViopDailyOrder.orderType?.key ?: ""
        val price = tebViopDailyOrder.price ?: 0.0
        val validity = tebViopDailyOrder.validityType?.key ?: ""
        var expiry = tebViopDailyOrder.dataMap["ExpireDate"]
        // ExpireDate is read as dd.MM.yyyy and rewritten in the request's YYYYMMDD pattern; a null
        // or empty value is sent as an empty string.
        expiry = if (expiry.isNullOrEmpty()) "" else expiry.toDate("dd.MM.yyyy").formatOrDefault("YYYYMMDD", "")
        var vipIdentificationCode = tebViopDailyOrder.dataMap["MarketCode"]
        // A null or empty MarketCode is sent as an empty string.
        vipIdentificationCode = if (vipIdentificationCode.isNullOrEmpty()) "" else vipIdentificationCode
        val originalClientOrderId = tebViopDailyOrder.orderId

        val viopOrder = ViopOrder("F", mCode, side, amount, price, tebViopOrderType,
                                  validity, expiry, false, vipIdentificationCode, originalClientOrderId)

        interactor.placeViopOrder(viopOrder)
                .defaultThread()
                .subscribe(
                    {
                        viewable.dismissProgress()
                        viewable.showDeleteSuccess(it.reference)
                    },
                    ErrorConsumer<Throwable>(viewable)
                )
    }

    /**
     * The screen is no longer shown: the load in flight is dropped, so its result does not reach a
     * hidden page, and its progress is ended.
     */
    fun onViewHidden() {
        if (subscription?.isDisposed == false) {
            subscription?.dispose()
            viewable.dismissProgress()
        }
    }

    fun saveColumnSelection(selectedColumnId: Int, fieldDefinition: FieldDefinition, type: OrderStatus) {
        // Stores the column chosen for one slot of a tab under the tab's code, which is the same
        // code loadColumns passes to loadViopDailyTab.
        tradeColumnInteractor.recordViopDailyTab(selectedColumnId, fieldDefinition.key, type.code)
    }

    fun isPlainOrder(item: TebViopDailyOrder): Boolean {
        // True only when the order has the default order type, the default validity type and is
        // not a chain order.
        return (item.orderType == TebViopOrderType.defaultType() &&
                item.validityType == TebViopValidityType.defaultType() &&
                !item.chainOrder)
    }

    // Sends an advance order item as a ViopOrder with the fixed identification code "PMF", putting
    // the item's symbolCode in the client order id position. The view is told of success with the
    // returned reference and 3.
    fun submitAdvanceOrder(viopAdvanceOrderItem: ViopAdvanceOrderItem) {
        val clientOrderId = viopAdvanceOrderItem.symbolCode
        val side = viopAdvanceOrderItem.side.type
        val amount = viopAdvanceOrderItem.orderQty
        val tebViopOrderType = viopAdvanceOrderItem.orderType
        val price = viopAdvanceOrderItem.orderPrice

        val validity = viopAdvanceOrderItem.tebValidityType?.key ?: ""

        var expiry = viopAdvanceOrderItem.dataMap["ExpireDate"]
        expiry = if (expiry.isNullOrEmpty()) ""
        else expiry.toDate("dd.MM.yyyy").formatOrDefault("YYYYMMDD", "")
        val vipIdentificationCode = "PMF"
        // The item's orderId is used when it is not empty; otherwise the VIPOrderID from its data
        // map is used, or an empty string if that is missing too.
        val originalClientOrderId = if (viopAdvanceOrderItem.orderId.isNotEmpty()) viopAdvanceOrderItem.orderId else viopAdvanceOrderItem.dataMap["VIPOrderID"].orEmpty()

        val viopOrder = ViopOrder("F", clientOrderId, side, amount, price, tebViopOrderType,
                                  validity, expiry, false, vipIdentificationCode, originalClientOrderId)

        viewable.showProgress()
        interactor.placeViopOrder(viopOrder)
                .defaultThread()
                .subscribe(
                    {
                        viewable.dismissProgress()
                        viewable.showDeleteSuccess(it.reference, 3)
                    },
                    ErrorConsumer<Throwable>(viewable)
                )
    }

    /***
     * Private methods
     */
    private fun loadColumns(): Single<Triple<ColumnList, ColumnList, ColumnList>> {
        // The Triple's first, second and third are the pending, realized and cancelled column
        // lists, and buildSections reads them by that position. The realized columns come from
        // loadStockAdvanceDailyRealized instead of a VIOP tab code.
        return Single.zip(tradeColumnInteractor.loadViopDailyTab(OrderStatus.PENDING.code),
                                tradeColumnInteractor.loadStockAdvanceDailyRealized(),
                                tradeColumnInteractor.loadViopDailyTab(OrderStatus.CANCELLED.code)) { r1, r2, r3 -> Triple(r1,
                                                                                                                                r2,
                                                                                                                                r3)
        }
    }

    // Condition orders are left out here because mapToRows shows them as rows in the advanced tab.
    // status is a tab's code; an order's mStatus is the server's status id, see OrderStatus.ids.
    private fun filterRegularByStatus(status: String, orders: List<TebViopDailyOrder>): List<TebViopDailyOrder> {
        val result = mutableListOf<TebViopDailyOrder>()
        orders.forEach { item ->
            if (!item.conditionOrder && status == OrderStatus.findByIds(item.mStatus)?.code) {
                result.add(item)
            }
        }

        return result
    }

    // Unlike filterRegularByStatus, this also keeps condition orders.
    private fun filterByStatus(status: String, orders: List<TebViopDailyOrder>): List<TebViopDailyOrder> {
        val result = mutableListOf<TebViopDailyOrder>()
        orders.forEach { item ->
            if (status == OrderStatus.findByIds(item.mStatus)?.code || item.mStatus == "2" && item.dataMap["OrderStatusOrig"] == "W") {
                result.add(item)
            }
        }

        return result
    }

    // Puts each order's chain orders right after it; unmatched chain orders go to the end.
    private fun groupChainOrders(orders: List<TebViopDailyOrder>): List<TebViopDailyOrder> {
        // Maps each chain order's parentOrderId to that order. If two chain orders name the same
        // parent, only the later one is kept, and it takes the position of the first insertion in
        // the LinkedHashMap.
        val chainParents = LinkedHashMap<String, TebViopDailyOrder>()
        orders.forEach { item ->
            if (item.chainOrder) {
                chainParents[item.parentOrderId] = item
            }
        }

        val result = mutableListOf<TebViopDailyOrder>()
        orders.filter { !it.chainOrder }
            .forEach {
                val chainItems = mutableListOf<TebViopDailyOrder>()
                result.add(it)
                // The chain is followed from each root by matching parentOrderId to the previous
                // order's vipOrderId. For example, a root with vipOrderId A, a chain order B whose
                // parent is A, and a chain order C whose parent is B give [root, B, C], and the
                // root's chainOrders becomes [B, C].
                var nextOrderId = it.vipOrderId
                do {
                    val chainItem = chainParents[nextOrderId]
                    if (chainItem != null) {
                        result.add(chainItem)
                        chainItems.add(chainItem)
                        // Removing a matched chain order stops it from being appended again at the
                        // end as unmatched.
                        chainParents.remove(nextOrderId)
                        nextOrderId = chainItem.vipOrderId
                    }
                } while (!chainItem?.parentOrderId.isNullOrEmpty())

                // Each root's chainOrders is replaced with the chain found in this load, and
                // addChainOrder checks its size against the limit of 3.
                it.chainOrders.clear()
                it.chainOrders.addAll(chainItems)
            }

        // Chain orders whose parent was not found among the non-chain orders are appended in map
        // order.
        if (chainParents.isNotEmpty()) {
            result.addAll(chainParents.values)
        }

        return result
    }

    // Turns condition orders into advance-order rows with Turkish keys added. Orders that are not
    // condition orders are skipped, and so are condition orders whose OrderStatusOrig is "R".
    private fun mapToRows(orders: List<TebViopDailyOrder>): List<InvestmentSummaryView> {
        val viewItems = ArrayList<InvestmentSummaryView>()
        for (item in orders) {
            val translatedItem = translateKeys(item.dataMap)
            if (item.conditionOrder && item.dataMap["OrderStatusOrig"] != "R") {
                val tebViopOrderItem = interactor.toAdvanceOrderItem(translatedItem, true)
                viewItems.add(tebViopOrderItem)
            }
        }

        return viewItems
    }

    // Copies every entry and adds the Turkish keys the row items read.
    private fun translateKeys(item: Map<String, String>): Map<String, String> {
        val replacements = mutableMapOf<String, String>()
        item.forEach { entry ->
            when (entry.key) {
                "OrderStatus Text" -> {
                    replacements["DurumText"] = entry.value
                    replacements[entry.key] = entry.value
                }

                "Side" -> {
                    replacements["AlisSatis"] = entry.value
                    replacements[entry.key] = entry.value
                }

                "Symbol" -> {
                    replacements["Sembol"] = entry.value
                    replacements[entry.key] = entry.value
                }

                "OrderQty" -> {
                    replacements["EmirMiktari"] = entry.value
                    replacements[entry.key] = entry.value
                }

                "OrderType" -> {
                    replacements["EmirTipi"] = entry.value
                    replacements[entry.key] = entry.value
                }

                "LimitPrice" -> {
                    replacements["EmirFiyati"] = entry.value
                    replacements[entry.key] = entry.value
                }

                "StopPrice" -> {
                    replacements["TetiklemeFiyati"] = entry.value
                    replacements[entry.key] = entry.value
                }

                "TriggerType" -> {
                    replacements["TetiklemeFiyatTipi"] = entry.value
                    replacements[entry.key] = entry.value
                }

                "ExpireDate" -> {
                    replacements["BitisTarihi"] = entry.value
                    replacements[entry.key] = entry.value
                }

                "OrderStatus" -> {
                    replacements["Durum"] = entry.value
                    replacements[entry.key] = entry.value
                }

                else -> replacements[entry.key] = entry.value
            }
        }

        // TakeProfitLevel is checked before StopLossLevel. A missing key reads as null, which is
        // not "0", so an order without TakeProfitLevel gets "TP". TakeProfitLevel "0" with
        // StopLossLevel "12.5" gives "SL", and both at "0" give "Şartlı".
        if (item["TakeProfitLevel"] != "0") {
            replacements["SentetikEmirTuru"] = "TP"
        } else if (item["StopLossLevel"] != "0") {
            replacements["SentetikEmirTuru"] = "SL"
        } else {
            replacements["SentetikEmirTuru"] = "Şartlı"
        }

        return replacements
    }

    fun addChainOrder(item: TebViopDailyOrder) {
        // Opens the chain editor for an order only if its Symbol resolves through symbolProperty
        // and it has fewer than 3 chain orders. The editor gets a new list of every order from the
        // last load.
        val symbolCode = item.dataMap["Symbol"]
        val symbol = symbolProperty.getSymbol(symbolCode)

        if (Symbol.isEmpty(symbol)) {
            viewable.showErrorMessage("Sembol tanımı bulunamadı.")
            return
        }

        if (item.chainOrders.size >= 3) {
            viewable.showErrorMessage("En fazla 3 zincir emir eklenebilir.")
        } else {
            val all = mutableListOf<TebViopDailyOrder>()
            all.addAll(ordersById.values)

            viewable.openChainOrderEdit(item, all)
        }
    }

    fun onOrderClicked(item: TebViopDailyOrder) {
        // A plain order counts as having children when some loaded order's parentOrderId equals
        // its clientOrderId.
        val hasChilds = ordersById.values.filter { it.parentOrderId == item.clientOrderId }.isNotEmpty()
        // Condition orders go to their own modify screen. Chain orders get their depth, and plain
        // orders get level 1 if they have children and 0 if they do not.
        if (item.conditionOrder) {
            viewable.openConditionOrderModify(item)
        } else if (item.chainOrder) {
            val orderChainLevel = countChainDepth(item.parentOrderId, 1)
            viewable.openOrderModify(item, orderChainLevel)
        } else {
            if (hasChilds) viewable.openOrderModify(item, 1) else viewable.openOrderModify(item, 0)
        }
    }

    // Adds one level for each ancestor found in ordersById. For example, chain order C whose
    // parent B is loaded and whose grandparent A is loaded gives countChainDepth(B, 1) → 2, then
    // countChainDepth(A, 2) → 3; A's empty parent id is not in the map, so the result is 3.
    private fun countChainDepth(chainOrderId: String, level: Int): Int {
        var chainLevel = level
        if (ordersById[chainOrderId] != null) {
            val parentOrderId = ordersById[chainOrderId]!!.parentOrderId
            chainLevel++
            chainLevel = countChainDepth(parentOrderId, chainLevel)
        }
        return chainLevel
    }

    // Builds one "customerNo-extraNo" key for each VIOP account of the logged-in user, for example
    // "123-1". The list is empty when there is no login info, and every call recomputes it.
    private fun getSelectedAccountKeys(): List<String> {
        val result = mutableListOf<String>()
        val selectedAccounts = userSettings.loginUserInfo?.loginUserInfoList
        selectedAccounts?.forEach {
            if (it.isVIOPAccount) {
                result.add("${it.customerNo}-${it.extraNo}")
            }
        }
        return result
    }

    fun setActiveAccount(activeAccount: String) {
        // An account is stored only if it is one of the user's VIOP keys: in the session and under
        // ACTIVE_VIOP_ACCOUNT, with tebUser.password passed as the third argument.
        if (getSelectedAccountKeys().contains(activeAccount)) {
            tebUser.fullSymbol = activeAccount
            persistentData.edit {
                putString("ACTIVE_VIOP_ACCOUNT", activeAccount, tebUser.password)
            }
        }
        // The orders are reloaded even when the given account was not accepted.
        loadOrders()
    }
}
