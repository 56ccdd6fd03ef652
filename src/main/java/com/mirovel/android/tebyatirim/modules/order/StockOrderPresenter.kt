package com.mirovel.android.tebyatirim.modules.order

import android.annotation.SuppressLint
import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import app.base.kit.core.loader.symbol.SymbolDataLoader
import app.common.OrderSource
import app.data.service.search.source.SearchDataSource
import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import app.resources2.property.PortalProperty
import app.resources2.service.request.ResponseStatus
import app.storage.formatNumber
import app.storage.isNullOrZeroOrNaN
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthHelper
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.PriceType
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.exceptions.RequireValidationException
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.StockOrder
import com.mirovel.android.tebyatirim.model.order.StockOrderService
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType
import com.mirovel.android.tebyatirim.modules.agreements.AgreementRepository
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults
import com.mirovel.android.tebyatirim.uikit.StatusType
import e.a.a.a.tradeview.StockDetailPresenter
import e.a.a.a.tradeview.StockDetailView
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kotlin.math.floor

/**
 * Logic of the stock (BIST) order form, StockOrderFragment. It loads the symbol's trade detail
 * (StockDetailPresenter), its market data row and the customer's trade limit for the symbol
 * (HisseBazindaIslemLimit, parsed by OrderDataParser), keeps quantity, price and total in step,
 * validates the form and sends the order through StockOrderService: placeOrder, or parkOrder when
 * the form adds a saved ("park") order.
 *
 * @param amount quantity given by the caller (for example from the portfolio); null uses the
 * quantity default of the trade settings.
 * @param fromPrice price text given by the caller (for example a depth row); used on the first
 * detail load instead of the default price of the trade settings.
 */
class StockOrderPresenter(
    val view: StockOrderView,
    private var symbol: Symbol?,
    private var buySellType: BuySellType,
    private val requestClient: TebRequestClient,
    private val orderService: StockOrderService,
    private val portalProperty: PortalProperty,
    private val settings: SettingsDefaults,
    private val agreementRepository: AgreementRepository,
    private val tebUser: SessionState,
    private val orderSource: OrderSource,
    private val isSavedOrder: Boolean,
    private val fromPrice: String?,
    private val amount: Double?,
    private val orderTypeRepository: OrderTypeRepository,
    private val lifecycleOwner: LifecycleOwner
) : StockDetailView {

    /** The detail of the selected symbol; null until it has loaded. */
    private var tradeStockDetail: TradeStockDetail? = null

    private val orderTypes: List<TebStockOrderType> = orderTypeRepository.getStockOrderTypes()
    private val validityTypes: List<TebStockValidityType> = orderTypeRepository.getStockValidityTypes()

    private var orderType: TebStockOrderType = orderTypes.firstOrNull() ?: TebStockOrderType.getLimit()
    private var validityType: TebStockValidityType = settings.getShareDefaultCurrency()
    private var validityDate: FDate? = null

    private var quantity: Double? = null
    private var price: Double? = null
    private var total: Double? = null

    /** True while quantity is the input and the total follows it; false in total input. */
    private var isQuantityInput = true
    private var isOpenSale = false
    private var isDepthShown = false
    private var isFirstLoad = true

    /** Detail + limit request of the current symbol; disposed by OrderLoadConsumer. */
    var orderSubscription: Disposable? = null

    /** One-shot depth snapshot for the buy/sell amounts; disposed by OrderLoadConsumer. */
    var depthSubscription: Disposable? = null

    private var symbolDataSubscription: Disposable? = null

    private val stockDetailPresenter: StockDetailPresenter by lazy {
        StockDetailPresenter.create(lifecycleOwner, this)
    }

    fun initView() {
        view.showBuySellType(buySellType)
        applyBuySellType()

        view.setOrderTypes(orderTypes.map { it.name }.toMutableList(), orderType.name)
        view.setValidityTypes(validityTypes.map { it.name }.toMutableList(), validityType.name)
        applyOrderType()
        applyValidityType()

        view.setChainOrderVisibility(if (isSavedOrder) ViewVisibility.GONE else ViewVisibility.VISIBLE)
        view.setExtraOptionsVisibility(ViewVisibility.GONE)
        view.setExtraInfoVisibility(ViewVisibility.GONE)
        view.collapseDepth()

        // A quantity from the caller wins over the default quantity of the trade settings.
        quantity = amount ?: settings.getShareDefaultNumber().takeIf { it > 0 }?.toDouble()
        view.showAmount(quantity ?: 0.0)
        view.setCostVisibility(ViewVisibility.DISABLED)
        view.setAmountVisibility(ViewVisibility.VISIBLE, false)

        val current = symbol
        if (current != null) {
            setSymbol(current)
        } else {
            resetSymbol()
        }
    }

    /** Switches the form to another symbol; null clears the form. */
    fun setSymbol(symbol: Symbol?) {
        this.symbol = symbol
        if (symbol == null || symbol.isEmpty()) {
            resetSymbol()
            return
        }
        view.showSymbol(symbol.displayCode)
        view.resetLastBuySell()
        view.showProgress()
        tradeStockDetail = null
        stockDetailPresenter.selectSymbol(symbol)
        stockDetailPresenter.loadDetail()
        loadSymbolData(symbol)
    }

    private fun resetSymbol() {
        tradeStockDetail = null
        view.showSymbol("Seçiniz")
        view.resetLastBuySell()
        view.setTransactionInfo("-", "-", 0, "")
        view.setOrderContainerVisibility(ViewVisibility.DISABLED)
        view.setDepthContainerVisibility(ViewVisibility.GONE)
    }

    /** On resume, the limit of the shown symbol is read again (it changes after every order). */
    fun handleLifecycle() {
        tradeStockDetail?.let { loadTransactionInfo(it) }
    }

    // StockDetailView: the detail presenter posts these on the main thread.

    override fun showLoading() {
        view.showProgress()
    }

    override fun showDepth(detail: TradeStockDetail?) {
        // The depth panel (TradeDepthView) loads its own rows.
    }

    override fun showError(s: ResponseStatus?) {
        view.dismissProgress()
        view.showServiceError(s ?: ResponseStatus.FAIL_SERVER)
    }

    override fun showDetail(detail: TradeStockDetail?) {
        if (detail == null) {
            view.dismissProgress()
            view.showServiceError(ResponseStatus.FAIL_SERVER)
            return
        }
        tradeStockDetail = detail
        view.setMarketName(detail.board)
        view.setOrderContainerVisibility(ViewVisibility.VISIBLE)
        view.setDepthContainerVisibility(ViewVisibility.VISIBLE)
        view.showPrices(detail.digitCount, detail.priceList)

        // The caller's price is used only on the first load; later symbols start with the price
        // chosen in the trade settings.
        val startPrice = if (isFirstLoad && fromPrice != null) fromPrice else selectTradePrice(detail).display
        isFirstLoad = false
        view.showPrice(startPrice)
        onPriceChanged(startPrice)
        view.onStockDetailLoaded(detail, true)

        if (isDepthShown) {
            view.expandDepth(detail)
        }
        loadTransactionInfo(detail)
    }

    /**
     * The detail is shown with the customer's trade limit for the symbol. A failed limit request
     * gives the empty sentinel, so the detail is still shown.
     */
    private fun loadTransactionInfo(detail: TradeStockDetail) {
        orderSubscription?.dispose()
        orderSubscription = Single.zip(
            Single.just(detail),
            fetchTransactionInfo(detail.code).onErrorReturn(ErrorFallbackMapper),
            ZipPairCombiner()
        )
            .subscribeDefaultThread()
            .subscribe(OrderLoadConsumer(view, this, detail, detail.depthPermission.isPermitted), ErrorConsumer<Unit>(view))
    }

    private fun fetchTransactionInfo(code: String): Single<StockOrderTransactionInfo> =
        requestClient.sendCustomerRequest(
            serviceName = "HisseBazindaIslemLimit",
            params = mapOf("Tarih" to null, "PHisse" to code, "BankaCariBakiye" to 0),
            parser = { OrderDataParser.parse(it) }
        )

    /** One snapshot of the order book, taken to show the amounts at the best buy and sell price. */
    fun fetchDepthFor(detail: TradeStockDetail, showDepth: Boolean): Single<SymbolDepthData> {
        if (!showDepth) {
            return Single.just(SymbolDepthData(ArrayList(), ArrayList()))
        }
        return Single.create<SymbolDepthData> { emitter ->
            val helper = SymbolDepthHelper.create(detail, lifecycleOwner, DepthResultCallback(Ref.ObjectRef<Dialog?>(), emitter))
            // The first result ends the Single, which stops the updates.
            emitter.setCancellable { helper.stop() }
            helper.load(detail.depthPermission)
        }
    }

    /** Re-applies the totals of the form once the detail and limit of the symbol are shown. */
    fun applyDetailFor(detail: TradeStockDetail) {
        if (tradeStockDetail == detail) {
            if (isQuantityInput) refreshPrice() else setPendingPriceText()
        }
    }

    /** Limit text for the limit colour code of the reply (HisseRenk). */
    fun formatLimitFor(color: String, price: String): String = when (color) {
        "Y" -> "Yeşil İşlem Limiti: $price ₺"
        "S" -> "Sarı İşlem Limiti: $price ₺"
        "M" -> "Mavi İşlem Limiti: $price ₺"
        "K" -> "Kırmızı İşlem Limiti: $price ₺"
        else -> "İşlem limiti: $price"
    }

    private fun loadSymbolData(symbol: Symbol) {
        symbolDataSubscription?.dispose()
        symbolDataSubscription = Maybe.create<SymbolDataItem> { emitter ->
            val loader = SymbolDataLoader.create(lifecycleOwner, SymbolDataListener(emitter))
            loader.setSource(SearchDataSource())
            emitter.setCancellable { loader.cancel() }
            loader.load(listOf(symbol))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showSymbolData(it) }, IgnoreErrorConsumer)
    }

    private fun selectTradePrice(detail: TradeStockDetail): TradePrice {
        val last = detail.lastTradePrice
        return when (settings.getShareDefaultPrice()) {
            // A missing side price falls back to the last price.
            PriceType.BUY_PRICE -> detail.buyTradePrice.takeUnless { it.value.isNullOrZeroOrNaN() } ?: last
            PriceType.SELL_PRICE -> detail.sellTradePrice.takeUnless { it.value.isNullOrZeroOrNaN() } ?: last
            else -> last
        }
    }

    fun setBuySellType(buySellType: BuySellType) {
        this.buySellType = buySellType
        applyBuySellType()
    }

    private fun applyBuySellType() {
        // The open-sale box closes a short position on the buy side and opens one on the sell side.
        val openSaleText = if (buySellType == BuySellType.BUY) "Açığa Kapama" else "Açığa Satış"
        view.setOpenSale(openSaleText, if (isSavedOrder) ViewVisibility.GONE else ViewVisibility.VISIBLE)
        view.setOpenSaleChecked(isOpenSale)
        view.setSendButtonText(sendButtonText())
    }

    private fun sendButtonText(): String {
        val side = if (buySellType == BuySellType.BUY) "Al" else "Sat"
        return if (isSavedOrder) "Park Emri Kaydet ($side)" else side
    }

    fun setClosePosition(checked: Boolean) {
        isOpenSale = checked
    }

    fun selectOrderType(name: String) {
        orderType = orderTypes.firstOrNull { it.name == name } ?: return
        applyOrderType()
    }

    private fun applyOrderType() {
        view.showOrderType(orderType.name)
        if (orderType == TebStockOrderType.getLimit()) {
            view.setPriceContainerVisibility(ViewVisibility.VISIBLE)
            if (!isQuantityInput) {
                view.setCostVisibility(ViewVisibility.VISIBLE)
            }
        } else {
            // Market orders have no price: the quantity is the only input and the total is an
            // estimate at the last price.
            view.setPriceContainerVisibility(ViewVisibility.DISABLED)
            isQuantityInput = true
            view.setAmountVisibility(ViewVisibility.VISIBLE, false)
            view.setCostVisibility(ViewVisibility.DISABLED)
        }
    }

    fun selectValidityType(name: String) {
        validityType = validityTypes.firstOrNull { it.name == name } ?: return
        applyValidityType()
    }

    private fun applyValidityType() {
        view.showValidityType(validityType.name)
        if (validityType == TebStockValidityType.TAR) {
            if (validityDate == null) {
                setValidityDate(FDate.today().plusDays(1))
            }
            view.setDateContainerVisibility(ViewVisibility.VISIBLE)
        } else {
            view.setDateContainerVisibility(ViewVisibility.GONE)
        }
    }

    fun showCalendar() {
        val today = FDate.today()
        view.showDatePicker(validityDate ?: today.plusDays(1), today, today.plusDays(MAX_VALIDITY_DAYS))
    }

    fun setValidityDate(date: FDate) {
        validityDate = date
        view.setDateText(date.format("DD.MM.YYYY"))
    }

    /** Tap on the disabled quantity field: quantity becomes the input again. */
    fun showPriceInput() {
        isQuantityInput = true
        view.setAmountVisibility(ViewVisibility.VISIBLE, true)
        view.setCostVisibility(ViewVisibility.DISABLED)
    }

    /** Tap on the disabled total field: the total becomes the input (limit orders only). */
    fun showTotalInput() {
        if (orderType != TebStockOrderType.getLimit()) {
            return
        }
        isQuantityInput = false
        view.setCostVisibility(ViewVisibility.VISIBLE)
        view.setAmountVisibility(ViewVisibility.DISABLED, false)
    }

    fun onQuantityChanged(value: Double) {
        if (!isQuantityInput) {
            return
        }
        quantity = value
        refreshPrice()
    }

    fun onTotalChanged(value: Double) {
        if (isQuantityInput) {
            return
        }
        total = value
        setPendingPriceText()
    }

    fun onPriceChanged(text: String) {
        price = FNumber.parse(text).toDoubleOrNull()?.takeUnless { it.isNaN() }
        if (isQuantityInput) refreshPrice() else setPendingPriceText()
    }

    /** Price used for totals: the limit price, or the last price for market orders. */
    private fun effectivePrice(): Double? =
        if (orderType == TebStockOrderType.getLimit()) price else tradeStockDetail?.lastPrice

    /** Total from quantity and price, shown in the total field. */
    fun refreshPrice() {
        val p = effectivePrice()
        val q = quantity
        total = if (p == null || q == null) null else p * q
        view.showCost(total ?: 0.0)
    }

    /** Quantity from total and price (whole shares, rounded down), shown in the quantity field. */
    fun setPendingPriceText() {
        val p = effectivePrice()
        val t = total
        quantity = if (p.isNullOrZeroOrNaN() || t == null) null else floor(t / p!!)
        view.showAmount(quantity ?: 0.0)
    }

    fun toggleDepth() {
        val detail = tradeStockDetail
        if (isDepthShown || detail == null) {
            isDepthShown = false
            view.collapseDepth()
        } else {
            isDepthShown = true
            view.expandDepth(detail)
        }
    }

    fun isDepthVisible(): Boolean = isDepthShown

    /** Page shown again: the detail (and so the limit and depth amounts) is read again. */
    fun loadDepth() {
        if (tradeStockDetail != null) {
            stockDetailPresenter.loadDetail()
        }
    }

    fun showLimitInfo() {
        view.showLimitInfoPopup(portalProperty.labels.getLabel("operation_limit_info"))
    }

    fun setOrderInfoText() {
        view.showOpenSaleInfoPopup(portalProperty.labels.getLabel("open_sale_info"))
    }

    @SuppressLint("CheckResult")
    fun checkCreditAgreements() {
        view.showProgress()
        agreementRepository.fetchAgreements(tebUser.symbolCodeTail, tebUser.symbolCodeSuffix)
            .map(AgreementFinder)
            .subscribeDefaultThread()
            .subscribe({ view.openAgreement(it) }, { error ->
                view.dismissProgress()
                if (error is ContentEmptyException) {
                    view.showMessage("Mobil kredi sözleşmesi bulunamadı.", StatusType.INFO)
                } else {
                    view.handleError(error)
                }
            })
    }

    /** Returns null when the form is complete, otherwise the message to show. */
    private fun validate(): String? = when {
        tradeStockDetail == null -> "Lütfen sembol seçiniz."
        quantity.isNullOrZeroOrNaN() -> "Lütfen adet giriniz."
        orderType == TebStockOrderType.getLimit() && price.isNullOrZeroOrNaN() -> "Lütfen fiyat giriniz."
        validityType == TebStockValidityType.TAR && validityDate == null -> "Lütfen tarih seçiniz."
        else -> null
    }

    /**
     * Send: symbols of the watch, closely-monitored and pre-market boards (T, W, S) first show the
     * market notice of the portal, and only its confirm button submits.
     */
    fun showMarketNotice() {
        val message = validate()
        if (message != null) {
            view.showMessage(message, StatusType.ERROR)
            return
        }
        val key = when (tradeStockDetail?.stockBistMarketCode) {
            "T" -> "sALT"
            "W" -> "sYIP"
            "S" -> "sSIP"
            else -> null
        }
        if (key == null) {
            submitOrder()
        } else {
            view.showOrderConfirmation(portalProperty.messages().get(key).ifEmpty { MARKET_NOTICE })
        }
    }

    fun submitOrder() {
        val message = validate()
        if (message != null) {
            view.showMessage(message, StatusType.ERROR)
            return
        }
        if (settings.isShareShowConfirmation()) {
            view.showApproveDialog(buildApproveEntities(), sendButtonText())
        } else {
            approveEntity(null, SURVEY_CHECK)
        }
    }

    private fun buildApproveEntities(): MutableList<OrderApproveEntity> {
        val detail = tradeStockDetail!!
        val isLimit = orderType == TebStockOrderType.getLimit()
        val side = when {
            isOpenSale && buySellType == BuySellType.BUY -> "Açığa Kapama"
            isOpenSale -> "Açığa Sat"
            buySellType == BuySellType.BUY -> "Al"
            else -> "Sat"
        }
        val validityText = if (validityType == TebStockValidityType.TAR) {
            "${validityType.name} ${validityDate?.format("DD.MM.YYYY") ?: ""}"
        } else {
            validityType.name
        }
        return mutableListOf(
            OrderApproveEntity(
                ApproveString(detail.displayCode),
                buySellType,
                side,
                ApproveString(quantity.formatNumber(0)),
                ApproveString(orderType.name),
                ApproveString("Geçerlilik") to ApproveString(validityText),
                ApproveString("Adet") to ApproveString(quantity.formatNumber(0)),
                ApproveString("Fiyat") to ApproveString(if (isLimit) price.formatNumber(detail.digitCount) else "-"),
                ApproveString("Tutar") to ApproveString(if (isLimit) total.formatNumber(2) else "-"),
                subEntities = emptyList(),
                isInChain = false
            )
        )
    }

    private fun buildOrder(): StockOrder {
        val detail = tradeStockDetail!!
        return StockOrder(
            code = detail.code,
            buySellType = buySellType.type,
            amount = (quantity ?: 0.0).toInt(),
            price = if (orderType == TebStockOrderType.getLimit()) price ?: 0.0 else 0.0,
            orderType = orderType,
            validity = validityType,
            isOpenSale = if (isOpenSale) 1 else 0,
            dismissPage = orderSource.code.toString(),
            endDate = if (validityType == TebStockValidityType.TAR) validityDate else null
        )
    }

    /**
     * Sends the order (or, for a saved order, parks it). surveyCheck is SURVEY_CHECK on the first
     * try and SURVEY_CONFIRMED after the user accepted the server's validation question.
     */
    @SuppressLint("CheckResult")
    fun approveEntity(approveView: OrderApproveView?, surveyCheck: Int) {
        if (isSavedOrder) {
            cancelEntity(approveView, surveyCheck)
            return
        }
        send(approveView, orderService.placeOrder(buildOrder(), orderSource, surveyCheck), false)
    }

    /** Saved-order mode: the order is parked (HisseParkAlisSatis) instead of being sent. */
    fun cancelEntity(approveView: OrderApproveView?, surveyCheck: Int) {
        send(approveView, orderService.parkOrder(buildOrder(), surveyCheck), true)
    }

    @SuppressLint("CheckResult")
    private fun send(approveView: OrderApproveView?, request: Single<OrderResult>, isPark: Boolean) {
        // OrderApproveDialog.hideLoading puts its progress overlay up and showLoading takes it down.
        approveView?.hideLoading() ?: view.showProgress()
        request.subscribeDefaultThread()
            .subscribe({ result ->
                approveView?.dismiss()
                view.dismissProgress()
                val text = result.message.ifEmpty { if (isPark) "Park emriniz kaydedildi." else "Emriniz iletildi." }
                view.showOrderSuccess(if (result.reference.isEmpty()) text else "$text\nReferans: ${result.reference}")
            }, { error ->
                approveView?.showLoading()
                view.dismissProgress()
                when {
                    error is RequireValidationException && isPark -> view.showCancelValidation(approveView, error.message.orEmpty())
                    error is RequireValidationException -> view.showApproveValidation(approveView, error.message.orEmpty())
                    else -> view.showApproveResult(approveView, ExceptionMessages.describeThrowable(error), StatusType.ERROR)
                }
            })
    }

    /** Chain order: the form's order becomes the first row of ChainOrderActivity. */
    fun submitChainOrder() {
        val message = validate()
        if (message != null) {
            view.showMessage(message, StatusType.ERROR)
            return
        }
        if (orderType != TebStockOrderType.getLimit() || validityType != TebStockValidityType.GUN) {
            view.showMessage("Zincir emir yalnızca Limit fiyatlı ve Günlük emirlerle verilebilir.", StatusType.ERROR)
            return
        }
        view.openChainOrder(
            orderSource,
            ChainOrderItem(
                tradeStock = tradeStockDetail,
                buySellType = buySellType,
                orderTypeId = orderType.sid,
                amount = quantity,
                price = price,
                validityKey = validityType.key
            )
        )
    }

    companion object {
        /** PAnketKontroluYap of a first try. */
        const val SURVEY_CHECK = 1

        /** PAnketKontroluYap after the user accepted the server's validation question. */
        const val SURVEY_CONFIRMED = 2

        /** Latest end date offered for a dated order, in days from today. */
        const val MAX_VALIDITY_DAYS = 365

        private const val MARKET_NOTICE = "Bu pay, derinliğin ve likiditenin sınırlı olabileceği bir pazarda işlem görmektedir. " +
            "Fiyat riskini sınırlamak için emirlerinizi mümkün olduğunca limit fiyatlı veriniz."
    }
}
