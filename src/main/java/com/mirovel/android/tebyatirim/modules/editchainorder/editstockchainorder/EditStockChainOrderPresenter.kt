/*
 * Drives a form that adds one chained limit stock order, either to an existing daily order or as a
 * new chain item returned to the caller. initialize picks a symbol and calls onSymbolSelected,
 * which starts the stock detail loader. The loader's listener passes the detail to
 * showTradeStockDetail on the main thread; that method fills the price and then fetches symbol
 * detail and the trade limit together for the limit info line. Price, amount and total live in
 * shared fields that onPriceInput, updateTotal and updateAmount keep in step under one busy flag.
 * submitChainOrder validates the form and then either opens the approve dialog, whose approval
 * sends the order, or hands back a ChainOrderItem.
 */
package com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.core.modulestrade.model.PriceType
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.exceptions.ParseException
import com.mirovel.android.tebyatirim.exceptions.RequireValidationException
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.exceptions.toValidationMessage
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.model.order.StockChainOrderRequestBuilder
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import com.mirovel.android.tebyatirim.modules.agreements.AgreementRepository
import com.mirovel.android.tebyatirim.modules.order.StockOrderTransactionInfo
import com.mirovel.android.tebyatirim.modules.order.ViewVisibility
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.order.approve.Text
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults
import com.mirovel.android.tebyatirim.uikit.StatusType
import app.resources2.modules.news.core.BasePresenter
import app.resources2.modules.symboldetail.SymbolDetailHelper
import app.resources2.property.PortalProperty
import e.a.a.a.tradeview.StockDetailPresenter
import e.a.a.a.tradeview.StockDetailView
import app.resources2.service.request.ResponseStatus
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.model.number.FNumber
import app.resources2.common.util.AsyncExecutor
import app.data.service.search.source.SearchDataSource
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.maxValueOf
import app.ui.helpers.subscribeDefaultThread
import app.storage.formatNumber
import app.storage.getConfigValue
import app.storage.isNullOrNaN
import app.storage.isNullOrZeroOrNaN
import app.common.OrderSource
import app.symbolsearch.contract.SearchView
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.floor

/**
 * The presenter works in one of two modes. With a non-null dailyOrder it builds approve dialog
 * rows and sends the chain through the interactor. Without one it only returns a ChainOrderItem to
 * the view. chainOrderItem, when given, seeds price, amount, side and symbol, and its values win
 * over dailyOrder's.
 */
internal class EditStockChainOrderPresenter(private val view: EditStockChainOrderView,
                                   private val interactor: StockChainOrderRequestBuilder,
                                   private val tebUser: SessionState,
                                   private val chainOrderItem: ChainOrderItem?,
                                   private val dailyOrder: TebStockDailyOrder?,
                                   private val requestHandler: TebRequestClient,
                                   private val tradeOptionsHelper: SettingsDefaults,
                                   private val agreementsInteractor: AgreementRepository,
                                   private val portalProperty: PortalProperty,
                                   private val pageType: OrderSource,
                                   private val lifecycleOwner: LifecycleOwner) {

    /**
     * Set only by showTradeStockDetail once the loader returns a detail, so it stays null until a
     * symbol has loaded. validateForm relies on that null to ask for a symbol, and toggleDetail
     * and buildOrderItems skip their work while it is null.
     */
    private var tradeStockDetail: TradeStockDetail? = null

    private var symbol: TradeContractDetail? = null

    /**
     * Holds the order value in amount mode, or the last value computed as price times amount. It
     * is written by onPriceInput, updateTotal and updateAmount, and recalculateTotal reads it
     * back.
     */
    private var total: Double? = null
    private var isDetailShown = false
    private var isAmountMode = false

    /**
     * The carried-over price is kept only on the first detail load (see showTradeStockDetail).
     * After that, a newly selected symbol starts from the settings' trade price.
     */
    private var price: Double? = chainOrderItem?.price ?: dailyOrder?.price
    /**
     * A chain item's amount wins over the daily order's integer amount, which is widened to Double
     * here.
     */
    private var amount: Double? = chainOrderItem?.amount ?: dailyOrder?.amount?.toDouble()

    /**
     * When neither source is given, the side falls back to BUY; setBuySellType can change it
     * later.
     */
    private var buySellType: BuySellType = chainOrderItem?.buySellType ?: dailyOrder?.buySellType
                                               ?: BuySellType.BUY

    /**
     * Starts as limit and is used for the order subject sid. validateForm demands a price only
     * when this is limit.
     */
    private var orderType: TebStockOrderType = TebStockOrderType.limit()

    /**
     * isPriceMode and isAmountMode are set as a pair by the two switch methods. onPriceInput uses
     * them to decide whether a new price updates total or amount.
     */
    private var isPriceMode = true
    /**
     * Cleared at the end of the first showTradeStockDetail, so later symbol loads do not reuse the
     * initial price.
     */
    private var isFirstLoad = true

    /**
     * Re-entry guard shared by onPriceInput, updateTotal and updateAmount. While one of them runs,
     * a nested call to any of them does nothing. For example, a view callback fired by setTotal or
     * setAmount cannot overwrite the values being computed.
     */
    private val isBusy = AtomicBoolean(false)

    /**
     * Builds approve dialog rows in this order: the existing daily order, each order already
     * chained to it, and finally the new chained order (only once a stock detail is loaded).
     * Existing rows are flagged isExistingOrder, and every row after the first is flagged chained.
     */
    private fun buildOrderItems(): List<OrderApproveEntity> {
        val list = mutableListOf<OrderApproveEntity>()

        // For market and market-to-limit orders, price and total show "-" with non-default
        // styling. The price text is styled as default only when the row's price differs from the
        // price typed into this form.
        if (dailyOrder != null) {
            list.add(
                    OrderApproveEntity(
                            symbolName = Text(dailyOrder.symbol.displayCode),
                            oprType = dailyOrder.buySellType,
                            identifier = dailyOrder.manualOrderNo.toString(),
                            orderSubject = Text(dailyOrder.orderType?.name
                                                        ?: ""),
                            line1 = Pair(Text("Adet"),
                                         Text(dailyOrder.amount.formatNumber())),

                            line3 = Pair(Text("Fiyat"),
                                         Text(value = if ((dailyOrder.orderType != TebStockOrderType.market()) && (dailyOrder.orderType != TebStockOrderType.marketToLimit()))
                                                  dailyOrder.price.formatNumber(dailyOrder.symbol.digitCount)
                                              else "-",
                                              useDefaultStyle = (dailyOrder.orderType != TebStockOrderType.market()) && (dailyOrder.orderType != TebStockOrderType.marketToLimit()) &&
                                                      (dailyOrder.price != this.price))),

                            line2 = Pair(Text("Geçerlilik"),
                                         Text(dailyOrder.validityType?.name
                                                      ?: "")),

                            line4 = Pair(Text("Tutar"),
                                         Text(value = if ((dailyOrder.orderType != TebStockOrderType.market()) && (dailyOrder.orderType != TebStockOrderType.marketToLimit()))
                                                  (dailyOrder.price * dailyOrder.amount).formatNumber(decimalCount = 2)
                                              else "-",
                                              useDefaultStyle = (dailyOrder.orderType != TebStockOrderType.market()) && (dailyOrder.orderType != TebStockOrderType.marketToLimit()))),

                            extraLines = ArrayList(),
                            isChained = false,
                            isExistingOrder = true
                    )
            )
        }

        // Amount is integer-typed on these rows, so the total is price times amount rounded to two
        // decimals. For example, 12.34 × 100 gives "1234.00" before locale formatting.
        dailyOrder?.chainOrders?.forEach { item ->
            list.add(
                    OrderApproveEntity(
                            symbolName = Text(item.symbol.displayCode),
                            oprType = item.buySellType,
                            line1 = Pair(Text("Adet"),
                                         Text(item.amount.formatNumber())),

                            line3 = Pair(Text("Fiyat"),
                                         Text(value = if ((item.orderType != TebStockOrderType.market()) && (item.orderType != TebStockOrderType.marketToLimit()))
                                                  item.price.formatNumber(item.symbol.digitCount)
                                              else "-",
                                              useDefaultStyle = (item.orderType != TebStockOrderType.market()) && (item.orderType != TebStockOrderType.marketToLimit()) &&
                                                      (item.price != this.price))),

                            line2 = Pair(Text("Geçerlilik"),
                                         Text(item.validityType?.name ?: "")),

                            line4 = Pair(Text("Tutar"),
                                         Text(value = if ((item.orderType != TebStockOrderType.market()) && (item.orderType != TebStockOrderType.marketToLimit()))
                                                  (item.price * item.amount).formatNumber(decimalCount = 2)
                                              else "-",
                                              useDefaultStyle = (item.orderType != TebStockOrderType.market()) && (item.orderType != TebStockOrderType.marketToLimit()))),

                            orderSubject = Text(item.orderType?.name ?: ""),
                            identifier = item.manualOrderNo.toString(),
                            extraLines = ArrayList(),
                            isChained = true,
                            isExistingOrder = true)
            )
        }

        // The new row always shows limit and daily, as the form offers only those. Its total
        // treats a missing price or amount as zero, so it shows 0. Its identifier is null when the
        // daily order has no chain list.
        tradeStockDetail?.let { stockDetail ->
            list.add(
                OrderApproveEntity(
                        symbolName = Text(stockDetail.displayCode ?: ""),
                        oprType = buySellType,
                        identifier = dailyOrder?.chainOrders?.let { nextManualOrderNo(it) },
                        orderSubject = Text(TebStockOrderType.limit().name),
                        line1 = Pair(Text("Adet"), Text(amount.formatNumber())),
                        line3 = Pair(Text("Fiyat"), Text(price.formatNumber(decimalCount = stockDetail.digitCount))),
                        line2 = Pair(Text("Geçerlilik"), Text(TebStockValidityType.daily().name)),
                        line4 = Pair(Text("Tutar"), Text(((price ?: 0.0) * (amount ?: 0.0)).formatNumber(decimalCount = 2))),
                        extraLines = ArrayList(),
                        isChained = true
                )
            )
        }
        return list
    }

    /**
     * Puts every control into its empty, disabled state before a symbol loads. initialize calls it
     * before the amount is written into the view, and showTradeStockDetail later enables side and
     * price.
     */
    private fun resetView() {
        view.setSymbolTitle("Seçiniz")

        view.setBuySellState(ViewVisibility.DISABLED)
        view.clearPriceInput()

        view.setLimitInfo("-", "-", 0, "")
        view.setPriceState(ViewVisibility.DISABLED)

        view.setAmount(0.0)
        view.setTotal(0.0)
        view.hideDetail()

        view.setTotalState(ViewVisibility.DISABLED)
        // The amount field is disabled only when no usable amount was carried over, so a prefilled
        // amount stays editable.
        if (amount.isNullOrZeroOrNaN()) {
            view.setAmountState(ViewVisibility.DISABLED, false)
        }

        view.setConditionState(ViewVisibility.GONE)
        view.setDateState(ViewVisibility.GONE)

        view.setWarningText("", ViewVisibility.GONE)
        view.setOrderTypeState(ViewVisibility.DISABLED)

        view.setValidityState(ViewVisibility.DISABLED)
        view.setInfoState(ViewVisibility.GONE)
        view.setExtraState(ViewVisibility.GONE)

        view.setTitle("Zincir Ekle ${tebUser.accountName()}")

        // Each picker gets a single option, so the chained order can only be a daily limit order.
        view.setOrderTypes(listOf(TebStockOrderType.limit().name))
        view.setValidityTypes(listOf(TebStockValidityType.daily().name))
        view.setSelectedOrderType(TebStockOrderType.limit().name)
        view.setSelectedValidityType(TebStockValidityType.daily().name)
    }

    /**
     * Shows the reason for the first failing check. Market warnings (third flag true) go to the
     * dedicated dialog, other problems to an error status, and the validity flag is returned to
     * submitChainOrder.
     */
    private fun validateInput(): Boolean {

        val formValidation = validateForm()

        if (!formValidation.first) {
            if (formValidation.third) {
                view.showMarketWarning(formValidation.second)
            } else {
                view.showStatusMessage(formValidation.second, type = StatusType.ERROR)
            }
        }

        return formValidation.first
    }

    // Returns (isValid, message, isMarketWarning)
    private fun validateForm(): Triple<Boolean, String, Boolean> {

        // Checks run in order, and the first hit wins. A stock on market code T, W or S always
        // fails, with the third flag set so a warning dialog is shown instead of an error. Because
        // those checks compare through ?., a null detail falls past them to the symbol prompt.
        // Each warning text comes from config, and the built-in text is used when the lookup
        // returns the key itself.
        if (tradeStockDetail?.stockBistMarketCode == "T") {
            return Triple(false, getConfigValue("sALT")
                    .takeIf { it != "sALT" }
                    ?: "İşlem yapmak istediğiniz payın yer aldığı Alt Pazar paylarında, derinliğin/likiditenin sınırlı olabileceği dolayısıyla aşağı/yukarı yönlü sert fiyat hareketleri ihtimalinin daha yüksek olabileceğini dikkate alarak piyasa risklerinin net bir şekilde farkında olunması, bu riskler değerlendirilerek işlem yapılması ve fiyat riskinin sınırlandırılabilmesi için al" +
                            "ım-satım emirlerinin mümkün olduğu kadar limit fiyatlı emir şeklinde iletilmesi hususları önemle dikkatlerinize sunulur.", true)
        } else if (tradeStockDetail?.stockBistMarketCode == "W") {
            // Same pattern as above, with its own config key and fallback text.
            return Triple(false, getConfigValue("sYIP")
                    .takeIf { it != "sYIP" }
                    ?: "İşlem yapmak istediğiniz payın yer aldığı Yakın İzleme Pazarı’nda\n" +
                            "derinliğin/likiditenin sınırlı olabileceği, dolayısıyla aşağı/yukarı yönlü fiyat hareketleri ihtimalinin daha yüksek olabileceği,\n" +
                            "İşlem gören payların Borsa tarafından yakından takip edildiği ve bu sebeple KAP’ta ilan edilen finansal tablolar, açıklamalar ve Borsa ve SPK duyuruları\n" +
                            "dikkate alınarak piyasa risklerinin net bir şekilde farkında olunması, bu riskler değerlendirilerek işlem yapılması ve fiyat riskinin sınırlandırılabilmesi için al" +
                            "ım-satım emirlerinin mümkün olduğu kadar limit fiyatlı emir şeklinde iletilmesi  hususları önemle dikkatinize sunulur.", true)
        } else if (tradeStockDetail?.stockBistMarketCode == "S") {
            // Same pattern as above, with its own config key and fallback text.
            return Triple(false, getConfigValue("sSIP")
                    .takeIf { it != "sSIP" }
                    ?: "İşlem yapmak istediğiniz payın yer aldığı Piyasa Öncesi İşlem Platformu’nda\n" +
                            "Halka açık ortaklık statüsünde olup Borsa kotunda olmayan şirketlerin ve/veya fiili dolaşım oranı düşük olan şirketlerin payların işlem gördüğü,\n" +
                            "derinliğin/likiditenin sınırlı olabileceği, dolayısıyla aşağı/yukarı yönlü fiyat hareketleri ihtimalinin daha yüksek olabileceği\n" +
                            "dikkate alınarak piyasa risklerinin net bir şekilde farkında olunması, bu riskler değerlendirilerek işlem yapılması ve fiyat riskinin sınırlandırılabilmesi için al" +
                            "ım-satım emirlerinin mümkün olduğu kadar limit fiyatlı emir şeklinde iletilmesi  hususları önemle dikkatinize sunulur.", true)
        } else if (tradeStockDetail == null) {
            // Null, zero and NaN amounts all count as missing. For example, an amount of 0.0 stops
            // here even with a price set.
            return Triple(false, "Lütfen sembol seçiniz.\n", false)
        } else if (amount.isNullOrZeroOrNaN()) {
            return Triple(false, "Lütfen adet giriniz.\n", false)
        } else if (orderType == TebStockOrderType.limit() && price.isNullOrZeroOrNaN()) {
            return Triple(false, "Lütfen fiyat giriniz.\n", false)
        }

        return Triple(true, "", false)
    }

    /**
     * In amount mode the user types the total and the amount follows from it, so the amount field
     * is disabled and the total field enabled. switchToPriceMode is the exact reverse.
     */
    fun switchToAmountMode() {
        isPriceMode = false
        isAmountMode = true

        view.setAmountState(ViewVisibility.DISABLED, false)
        view.setTotalState(ViewVisibility.VISIBLE)
    }

    /**
     * Opening the detail requires a loaded stock detail. Before one arrives the toggle leaves the
     * flag false and shows nothing.
     */
    fun toggleDetail() {
        if (isDetailShown) {
            isDetailShown = false
            view.hideDetail()
        } else {
            tradeStockDetail?.let {
                isDetailShown = true
                view.showDetail(it)
            }
        }
    }

    fun showOperationLimitInfo() {
        view.showOperationLimitDialog(portalProperty.labels.getLabel("operation_limit_info"))
    }

    /**
     * Looks up the agreement with enum code CREDIT_CONTRACT for the session's customer and
     * account. A missing entry is turned into ContentEmptyException, so the error branch can show
     * the info message for that case and pass every other failure to showError.
     */
    @SuppressLint("CheckResult")
    fun checkCreditAgreement() {
        view.showLoading()

        agreementsInteractor.singleAgreements(tebUser.customerId(), tebUser.accountId())
                .map { contractList -> contractList.firstOrNull { it.enumCode == "CREDIT_CONTRACT" } ?: throw ContentEmptyException() }
                .subscribeDefaultThread()
                .subscribe(
                        { data ->
                            view.showAgreement(data)
                        },
                        { error ->
                            view.hideLoading()
                            if (error is ContentEmptyException) {
                                view.showStatusMessage("Değerli müşterimiz, kredi sözleşmeniz aktiftir. Bu sebepten mobil kredi başvurunuz kabul edilememektedir. Mevcut kredi limitinizle işleminize devam edebilirsiniz.", type = StatusType.INFO)
                            } else {
                                view.showError(error)
                            }
                        })
    }

    /**
     * Runs validateInput first. submitChainOrder and refreshChainOrder then take the same two
     * paths: the approve dialog when editing a daily order, or a ChainOrderItem passed to
     * onChainOrderCreated. validityKey is copied from the incoming chain item, or left empty.
     */
    fun submitChainOrder() {
        if (validateInput()) {
            if (dailyOrder != null) {
                view.showApproveDialog(buildOrderItems())
            } else {
                view.onChainOrderCreated(
                        ChainOrderItem(
                                tradeStock = tradeStockDetail,
                                tradeContractCode = symbol?.code,
                                tradeContractName = symbol?.displayCode,
                                tradeContractServerCode = symbol?.cloudCode,
                                tradeContractDigitCount = symbol?.digitCount,
                                tradeContractBourseCode = symbol?.board,
                                buySellType = buySellType,
                                orderSubjectSid = orderType.sid,
                                amount = amount,
                                price = price,
                                validityKey = chainOrderItem?.validityKey ?: ""))
            }
        }
    }

    /**
     * Chooses the starting symbol by priority: the daily order's symbol, then the chain item's
     * stored stock, then a Symbol rebuilt from the chain item's code and server code. A rebuilt
     * Symbol falls back to 3 digits. If none applies, no detail is loaded and the form stays in
     * its reset state.
     */
    fun initialize() {

        val symbol = when {
            dailyOrder?.symbol != null -> dailyOrder.symbol

            chainOrderItem?.tradeStock != null -> chainOrderItem.tradeStock as Symbol

            chainOrderItem?.tradeContractCode != null -> Symbol.create(
                    chainOrderItem.tradeContractCode,
                    "",
                    "",
                    chainOrderItem.tradeContractDigitCount ?: 3,
                    "",
                    "",
                    chainOrderItem.tradeContractServerCode,
                    "")

            else -> null
        }

        // resetView runs before the amount is set, since it clears the amount to 0.0. The
        // updateTotal calls below then store the carried-over amount and, if a price is known, its
        // total.
        resetView()

        view.setBuySellType(buySellType)

        if (chainOrderItem != null) {
            chainOrderItem.amount?.let { amount ->
                updateTotal(amount)
                view.setAmount(amount)
            }
        }

        // The daily order's amount is used only when the chain item has none, matching the field
        // initializer's priority.
        if (dailyOrder != null && chainOrderItem?.amount == null) {
            updateTotal(dailyOrder.amount.toDouble())
            view.setAmount(dailyOrder.amount.toDouble())
        }

        // Loading is asynchronous. The result arrives through listener.showDetail, which ends in
        // showTradeStockDetail.
        if (symbol != null) {
            onSymbolSelected(symbol)
        }
    }

    /**
     * Receives the stock detail loader's callbacks. Only showDetail and showError act; the loading
     * and depth callbacks are ignored.
     */
    private val listener: StockDetailView = object : StockDetailView {
        override fun showLoading() {
            /*NOP*/
        }

        // Errors are not reported here; the loading indicator is only hidden.
        override fun showError(responseStatus: ResponseStatus?) {
            view.hideLoading()
        }

        override fun showDetail(tradeStockDetail: TradeStockDetail?) {
            // The callback's thread is not controlled here, so the work is posted to the main
            // thread before any view is touched. A null detail gets a generic error message.
            AsyncExecutor.runOnMainThread(null, Runnable {
                if (tradeStockDetail != null) {
                    showTradeStockDetail(tradeStockDetail)
                } else {
                    view.hideLoading()
                    view.showStatusMessage("Beklenmeyen bir hata oluştu.")
                }
            })
        }

        override fun showDepth(tradeStockDetail: TradeStockDetail?) {
            /*NOP*/
        }
    }

    /**
     * Created on first use by onSymbolSelected, with this presenter's listener receiving its
     * results.
     */
    private val tradeStockDetailHelper: StockDetailPresenter by lazy {
        StockDetailPresenter.create(lifecycleOwner, listener)
    }

    /**
     * Does the same as submitChainOrder's two branches but without running validation first.
     */
    fun refreshChainOrder() {
        if (dailyOrder != null) {
            view.showApproveDialog(buildOrderItems())
        } else {
            view.onChainOrderCreated(
                    ChainOrderItem(
                            tradeStock = tradeStockDetail,
                            tradeContractCode = symbol?.code,
                            tradeContractName = symbol?.displayCode,
                            tradeContractServerCode = symbol?.cloudCode,
                            tradeContractDigitCount = symbol?.digitCount,
                            tradeContractBourseCode = symbol?.board,
                            buySellType = buySellType,
                            orderSubjectSid = orderType.sid,
                            amount = amount,
                            price = price,
                            validityKey = chainOrderItem?.validityKey ?: ""))
        }
    }

    /**
     * Adapts the symbol detail helper's callbacks to a Single. A detail emits success, and a
     * missing detail becomes ParseException. Both error callbacks become ServerException, using
     * the given message or a fixed fallback.
     */
    private class SymbolDetailCallback(private val emitter: SingleEmitter<SymbolDetail>) : app.resources2.modules.symboldetail.SymbolDetailCallback() {
        override fun onNetworkEvent(event: NewsEvent?) {
            /*NOP*/
        }

        override fun onSymbolDetailReceived(errorResponse: ErrorResponse?, symbolDetail: SymbolDetail?, isSuccess: Boolean) {
            symbolDetail?.let { emitter.onSuccess(it) } ?: emitter.onError(ParseException())
        }

        override fun onSymbolDetailError(errorResponse: ErrorResponse?, message: String?) {
            emitter.onError(ServerException(message ?: "Sembol bilgisi alınamadı"))
        }

        override fun onSymbolDetailFailed(errorResponse: ErrorResponse?) {
            emitter.onError(ServerException("Sembol bilgisi alınamadı"))
        }
    }

    /**
     * Each subscription creates its own helper. Real-time and auto-update are turned off, so it
     * reports one result rather than a stream. That suits a Single, which ends at its first
     * success or error.
     */
    private fun fetchSymbolDetail(symbol: TradeStockDetail): Single<SymbolDetail> {
        return Single.create(SingleOnSubscribe { emitter: SingleEmitter<SymbolDetail> ->
            SymbolDetailHelper.create(symbol, lifecycleOwner, SymbolDetailCallback(emitter)).apply {
                options().apply {
                    setRealTime(false)
                    setAutoUpdate(false)
                }
                start()
            }
        })
    }

    /**
     * Stores the detail, enables side and price, and fills the price list. It then sets the price
     * text and passes it through onPriceInput so total or amount are recalculated. Finally it
     * starts the limit info request.
     */
    private fun showTradeStockDetail(tradeStockDetail: TradeStockDetail) {
        this.tradeStockDetail = tradeStockDetail

        view.setBuySellState(ViewVisibility.VISIBLE)
        view.setPriceState(ViewVisibility.VISIBLE)

        view.setSymbolTitle("${tradeStockDetail.displayCode} - ${tradeStockDetail.displayDesc}")
        view.setPriceList(tradeStockDetail.digitCount, tradeStockDetail.priceList)

        // Only on the first load, and only when one was carried over, the price from the chain item
        // or the daily order is kept. Otherwise it is replaced with the buy, sell or last price
        // chosen by selectTradePrice.
        if (isFirstLoad && price != null) {
            // For example, a carried price of 12.5 becomes "12.5". onPriceInput parses it back
            // and, in price mode with amount 100, sets total to 1250.0.
            view.setPriceText(price.toString())
            onPriceInput(price.toString())
        } else {
            val selectedPrice = selectTradePrice(tradeStockDetail)
            view.setPriceText(selectedPrice.display)
            onPriceInput(selectedPrice.display)
        }

        // Clears the previous symbol's limit info until the new reply arrives.
        view.setLimitInfo("-", "-", 0, "")

        val zipper = BiFunction { symbolDetail: SymbolDetail, stockOrderTransactionInfo: StockOrderTransactionInfo ->
            symbolDetail to stockOrderTransactionInfo
        }

        // Both requests start on the io scheduler and are combined only when both succeed. Either
        // failure goes to ErrorConsumer, and LimitInfoConsumer handles the pair on the thread
        // chosen by subscribeDefaultThread.
        Single.zip(fetchSymbolDetail(tradeStockDetail)
                           .subscribeOn(Schedulers.io()),
                   fetchStockLimit(symbol = tradeStockDetail.code)
                           .subscribeOn(Schedulers.io()),
                   zipper)
                .subscribeDefaultThread()
                .subscribe(LimitInfoConsumer(view, this, tradeStockDetail), ErrorConsumer<Any>(view))

        // Cleared only after the price decision above, so the first load still sees it as true.
        isFirstLoad = false
    }

    /**
     * Recomputes the total from the current amount, via updateTotal, after a price or amount
     * change made elsewhere.
     */
    fun recalculateAmount() {
        updateTotal(amount)
    }

    /**
     * Treats its argument as the total and derives a whole number of shares rounded down. For
     * example, 1000.0 at price 12.3 gives 1000 / 12.3 ≈ 81.3, so 81. With no price, the amount is
     * cleared and shown as 0.
     */
    fun updateAmount(price: Double?) {
        if (!isBusy.get()) {
            isBusy.set(true)
            if (price == null) {
                amount = null
                view.setAmount(0.0)
            } else {
                total = FNumber.create(price).doubleValue()
                if (this.price == null) {
                    amount = null
                    view.setAmount(0.0)
                } else {
                    amount = floor(total!! / this.price!!)
                    view.setAmount(amount!!)
                }
            }
            isBusy.set(false)
        }
    }

    /**
     * Stops the previous detail updates before switching symbol, so the listener receives only the
     * newly selected symbol's detail. The side detail panel is hidden, while isDetailShown is not
     * changed here.
     */
    fun onSymbolSelected(selectedSymbol: Symbol) {
        tradeStockDetailHelper.stop()
        tradeStockDetailHelper.setSymbol(selectedSymbol)
        tradeStockDetailHelper.start()

        view.hideDetail()
    }

    /**
     * Only stores the side; the form and its values are left as they are.
     */
    fun setBuySellType(buySellType: BuySellType) {
        this.buySellType = buySellType
    }

    /**
     * Treats its argument as the amount and derives the total. For example, 150.0 at price 12.5
     * stores amount 150 and total 1875.0. A null argument clears the total. A missing price clears
     * the total but still keeps the new amount.
     */
    fun updateTotal(total: Double?) {
        if (!isBusy.get()) {
            isBusy.set(true)
            if (total == null) {
                this.total = null
                view.setTotal(0.0)
            } else {
                amount = FNumber.create(total).doubleValue()
                if (price == null) {
                    this.total = null
                    view.setTotal(0.0)
                } else {
                    this.total = price!! * amount!!
                    view.setTotal(this.total!!)
                }
            }
            isBusy.set(false)

        }
    }

    /**
     * Four colour codes map to fixed colours; every other code, including null, returns
     * TRANSPARENT from inside the when.
     */
    private fun getMarketColor(code: String?): Int {
        val color = when (code) {
            "Y" -> "#079c4e"
            "M" -> "#0893e1"
            "S" -> "#f6d100"
            "K" -> "#e11500"
            else -> return Color.TRANSPARENT
        }

        return Color.parseColor(color)
    }

    /**
     * Back to typing the amount: total becomes read-only and the amount field is enabled and
     * marked editable.
     */
    fun switchToPriceMode() {
        isPriceMode = true
        isAmountMode = false

        view.setTotalState(ViewVisibility.DISABLED)
        view.setAmountState(ViewVisibility.VISIBLE, true)
    }

    /**
     * Recomputes the amount from the current total, via updateAmount, which rounds the share count
     * down.
     */
    fun recalculateTotal() {
        updateAmount(total)
    }

    /**
     * Asks for the per-stock trade limit of the given code. The date parameter is sent as null and
     * the balance parameter as 0, and the reply is parsed by StockLimitMapper.
     */
    private fun fetchStockLimit(symbol: String): Single<StockOrderTransactionInfo> {
        return requestHandler.request(requestClass = "HisseBazindaIslemLimit",
                                      data = mapOf("Tarih" to null, "PHisse" to symbol, "BankaCariBakiye" to 0),
                                      mapper = StockLimitMapper)
    }

    /**
     * Parses the typed text with FNumber. Text that gives null or NaN clears the price and zeroes
     * whichever value the current mode derives. A valid price in price mode gives total = price ×
     * amount. In amount mode it gives amount = total / price, which here is not rounded. For
     * example, a total of 1000 at 12.3 gives about 81.3.
     */
    fun onPriceInput(priceInput: String) {
        if (!isBusy.get()) {
            isBusy.set(true)
            FNumber.create(priceInput).doubleValue().let { fPrice ->
                if (fPrice.isNullOrNaN()) {
                    price = null

                    if (isPriceMode) {
                        total = 0.0
                        view.setTotal(0.0)
                    } else if (isAmountMode) {
                        amount = 0.0
                        view.setAmount(0.0)
                    }
                } else {
                    price = fPrice

                    if (isPriceMode) {
                        // With no amount yet, the total is shown as 0 rather than left empty.
                        if (amount == null) {
                            total = 0.0
                            view.setTotal(0.0)
                        } else {
                            total = price!! * amount!!
                            view.setTotal(total!!)
                        }
                    } else if (isAmountMode) {
                        if (total == null) {
                            amount = null
                            view.setAmount(0.0)
                        } else {
                            amount = total!! / price!!
                            view.setAmount(amount!!)
                        }
                    }
                }
            }
            isBusy.set(false)
        }
    }

    /**
     * Uses the settings' default price side and falls back to the last price when that side's
     * value is null, zero or NaN. For example, a buy setting with a zero buy price yields
     * lastTradePrice; any other setting also yields lastTradePrice.
     */
    private fun selectTradePrice(symbol: TradeStockDetail): TradePrice {
        return when (tradeOptionsHelper.tradePriceMode()) {
            PriceType.BUY_PRICE -> if (symbol.buyTradePrice.value.isNullOrZeroOrNaN()) {
                symbol.lastTradePrice
            } else {
                symbol.buyTradePrice
            }
            PriceType.SELL_PRICE -> if (symbol.sellTradePrice.value.isNullOrZeroOrNaN()) {
                symbol.lastTradePrice
            } else {
                symbol.sellTradePrice
            }
            else -> symbol.lastTradePrice
        }
    }

    /**
     * The four colour codes get a named limit label with a lira sign. Any other code gets a
     * generic label without a currency sign.
     */
    private fun buildLimitText(code: String, limitText: String) = when (code) {
        "Y" -> "Yeşil İşlem Limiti: $limitText ₺"
        "S" -> "Sarı İşlem Limiti: $limitText ₺"
        "M" -> "Mavi İşlem Limiti: $limitText ₺"
        "K" -> "Kırmızı İşlem Limiti: $limitText ₺"
        else -> "İşlem limiti: $limitText"
    }

    /**
     * Only a daily order can be sent. Without one, the dialog is just dismissed. confirmationCount
     * goes to the request builder as its survey check argument.
     */
    fun approveChainOrder(approveViewable: OrderApproveView, confirmationCount: Int) {
        if (dailyOrder != null) {
            approveViewable.showProgress()

            interactor.sendChainOrder(dailyOrder, ChainOrderItem(
                    tradeStock = tradeStockDetail,
                    tradeContractCode = symbol?.code,
                    tradeContractName = symbol?.displayCode,
                    tradeContractServerCode = symbol?.cloudCode,
                    tradeContractDigitCount = symbol?.digitCount,
                    tradeContractBourseCode = symbol?.board,
                    buySellType = buySellType,
                    orderSubjectSid = orderType.sid,
                    amount = amount,
                    price = price), pageType, confirmationCount)
                    .subscribeDefaultThread()
                    .subscribe(
                            { orderNumber ->
                                approveViewable.dismiss()
                                // The dialog is dismissed before the view hears of the sent order
                                // number.
                                view.onOrderSent(orderNumber)
                            },
                            { error ->
                                approveViewable.hideProgress()

                                // Validation errors are shown tied to the still-open approve
                                // dialog; every other error goes to the general error handler.
                                if (error is RequireValidationException) {
                                    view.showValidation(approveViewable, ExceptionMessages.validationOf(error))
                                } else {
                                    view.showError(error)
                                }
                            })
        } else {
            approveViewable.dismiss()
        }
    }

    /**
     * Next manual order number is one above the highest in the chain. For example, chained numbers
     * 2 and 3 give "4". An empty chain gives "2".
     */
    private fun nextManualOrderNo(origin: List<TebStockDailyOrder>): String {
        return if (origin.isNotEmpty()) {
            origin.maxValueOf { it.manualOrderNo + 1 }.toString()
        } else {
            "2"
        }
    }

    /**
     * Reads the reply's "dataset" string as a JSON array and takes its first object. A missing or
     * non-string dataset fails the cast, and an empty array makes getJSONObject throw; either ends
     * the zipped Single with an error. Absent fields become "" or NaN through optString and
     * optDouble.
     */
    private object StockLimitMapper : (Map<String, Any>) -> StockOrderTransactionInfo {
        override fun invoke(t: Map<String, Any>): StockOrderTransactionInfo {
            JSONArray(t["dataset"] as String).getJSONObject(0).apply {
                return StockOrderTransactionInfo(stockLimitType = optString("HisseRenk"),
                                                 stockLimit = optDouble("IslemLimiti"),
                                                 stockLimitValue = optDouble("IslemStogu"))
            }
        }
    }

    /**
     * Handles the zipped symbol detail and limit reply. It hides loading, binds the detail and
     * sets the four limit info values.
     */
    private class LimitInfoConsumer(private val view: SearchView,
                            private val presenter: EditStockChainOrderPresenter,
                            private val tradeStockDetail: TradeStockDetail) : Consumer<Pair<SymbolDetail, StockOrderTransactionInfo>> {
        override fun accept(t: Pair<SymbolDetail, StockOrderTransactionInfo>) {
            view.hideLoading()
            presenter.view.hideLoading()
            presenter.view.bindTradeStockDetail(tradeStockDetail)
            // Share count the limit covers, as the limit divided by the last price. For example, a
            // limit of 10000 at a last price of 25 gives 400.
            val stockPrice = FNumber.create(t.second.stockLimit / t.first.lastPriceAsDouble).toStringIntegerTR()
            // The limit's share stock is formatted using the symbol's digit count.
            val stockLimitText = FNumber.create(t.second.stockLimitValue).apply {
                setDigitCount(t.first.digitCount)
            }.toStringIntegerTR()
            val marketColor = presenter.getMarketColor(t.second.stockLimitType)
            val stockLimitDescText = presenter.buildLimitText(t.second.stockLimitType,
                                                              FNumber.create(t.second.stockLimit).toStringIntegerTR())
            presenter.view.setLimitInfo(stockPrice, stockLimitText, marketColor, stockLimitDescText)
        }
    }
}

/**
 * The names this presenter uses for members that the services, helpers and models declare under
 * other names.
 */
private fun SessionState.accountName(): String = symbolCode.orEmpty()

/**
 * The customer number is taken from symbolCodeTail, while both the account name and account number
 * come from symbolCode, with null turned into an empty string.
 */
private fun SessionState.customerId(): String = symbolCodeTail

private fun SessionState.accountId(): String = symbolCode.orEmpty()

private fun AgreementRepository.singleAgreements(customerNo: String, accountNo: String) = fetchAgreements(customerNo, accountNo)

private fun AsyncExecutor.runOnMainThread(tag: Any?, runnable: Runnable) = onUiThread(tag, runnable)

private fun StockDetailPresenter.stop() = stopDepthUpdates()

private fun StockDetailPresenter.setSymbol(symbol: Symbol) = selectSymbol(symbol)

private fun StockDetailPresenter.start() = loadDetail()

/**
 * The parser cast checks only that the reply is a Map; its key and value types are not checked, so
 * a reply that is not a map throws ClassCastException inside the parser.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> TebRequestClient.request(requestClass: String, data: Map<String, Any?>, mapper: (Map<String, Any>) -> T): Single<T> =
        sendCustomerRequest(requestClass, params = data, parser = { mapper(it as Map<String, Any>) })

/**
 * These three getters pair with the StockOrderTransactionInfo factory at the end: stockLimitType
 * is color, stockLimit is limit and stockLimitValue is stock.
 */
private val StockOrderTransactionInfo.stockLimitType get() = color

private val StockOrderTransactionInfo.stockLimit get() = limit

private val StockOrderTransactionInfo.stockLimitValue get() = stock

/** The stock price the order form starts with, as set in the trade settings. */
private fun SettingsDefaults.tradePriceMode() = getShareDefaultPrice()

/** The approve dialog's hideLoading puts its progress over the content; showLoading takes it away. */
private fun OrderApproveView.showProgress() = hideLoading()

private fun OrderApproveView.hideProgress() = showLoading()

private fun StockChainOrderRequestBuilder.sendChainOrder(dailyOrder: TebStockDailyOrder, item: ChainOrderItem, source: OrderSource, surveyCheck: Int) =
        buildChainOrderAddCancel(dailyOrder, item, source, surveyCheck)

private fun ExceptionMessages.validationOf(error: RequireValidationException) = error.toValidationMessage()

/**
 * Lets callers pass a decimal count under a different name; it forwards to formatNumber's fraction
 * argument.
 */
private fun Number?.formatNumber(decimalCount: Int): String = formatNumber(fraction = decimalCount)

/**
 * These SearchView helpers map the loading, error and message calls used above onto the view's
 * progress, error handling and message methods. A null status type is passed through unchanged.
 */
private fun SearchView.showLoading() = showProgress()

private fun SearchView.hideLoading() = dismissProgress()

private fun SearchView.showError(error: Throwable) = handleError(error)

private fun SearchView.showStatusMessage(message: String, type: StatusType? = null) = showMessage(message, type)

/** The limit reply under this presenter's names: colour code, limit and the shares it covers. */
private fun StockOrderTransactionInfo(stockLimitType: String, stockLimit: Double, stockLimitValue: Double) =
        StockOrderTransactionInfo(color = stockLimitType, limit = stockLimit, stock = stockLimitValue)
