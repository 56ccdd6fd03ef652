package com.mirovel.android.tebyatirim.modules.order

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataPage
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.PriceOption
import com.mirovel.android.core.modulestrade.model.TradeItem
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.config.AppSettings
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ParseException
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.model.order.TebViopValidityType
import com.mirovel.android.tebyatirim.model.order.TriggerOrderItem
import com.mirovel.android.tebyatirim.model.order.ViopOrder
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.uikit.StatusType
import app.portfolio.PortfolioRepository
import app.ui.helpers.formatOrDefault
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.observeDefaultThread
import app.storage.PreferenceStore
import app.storage.formatWithFallback
import app.storage.isNullOrNaN
import app.storage.isNullOrZeroOrNaN
import ext.sdk.android.common.util.parseNumber
import ext.sdk.android.core.portal.depth.loader.ContractDepthListener
import ext.sdk.android.core.portal.depth.loader.ContractDepthLoader
import ext.sdk.android.core.portal.loop.DepthListener
import ext.sdk.android.core.portal.loop.DepthLoop
import app.resources2.property.PortalProperty
import app.resources2.property.UserProperty
import e.a.a.a.tradeview.ContractDetailListener
import e.a.a.a.tradeview.ContractDetailLoader
import app.resources2.date.format.DateFormatter
import app.resources2.common.date.FDate
import app.resources2.service.request.ResponseStatus
import app.resources2.common.network.model.ErrorResponse
import app.resources2.model.number.FNumber
import ext.sdk.android.core.util.thread.MainThreadRunner
import app.resources2.base.BaseModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class OrderPresenter(

        private val viewable: OrderView,
        private val symbol: Symbol?,
        private var buySellType: BuySellType,
        private val viopOrderInteractor: TebViopOrderService,
        private val futureTypeHelper: OrderTypeRepository,
        private val portalProperty: PortalProperty,
        private val portfolioInteractor: PortfolioRepository,
        private val tradeOptionsHelper: SettingsDefaults,
        private val tebUser: SessionState,
        private val persistentData: PreferenceStore,
        private var initialPriceText: String?,
        userProperty: UserProperty,
        initialPrice: Double?,
        private val lifecycleOwner: LifecycleOwner

) {

    /**
     * Throws ClassCastException at construction if the given UserProperty is not an AppSettings.
     */
    private val userProperty: AppSettings = userProperty as AppSettings

    /**
     * The constructor's initialPrice seeds the quantity. Negative values are clamped to 0.0, and
     * null falls back to the default quantity from settings.
     */
    private var quantity: Double? = if (initialPrice != null) {
        if (initialPrice < 0) 0.0 else initialPrice
    } else {
        tradeOptionsHelper.getDefaultQuantity()
    }

    private val allOrderTypes = futureTypeHelper.getOrderTypes()
    private val allValidityTypes = futureTypeHelper.getValidityTypes()

    private val orderTypes = ArrayList(allOrderTypes)
    private val validityTypes = ArrayList(allValidityTypes)

    private var selectedOrderType = futureTypeHelper.getDefaultOrderType()
    private var selectedValidityType = tradeOptionsHelper.getDefaultValidityType()

    /**
     * Lazy because contractDetailCallback is declared further down. Properties initialize in
     * declaration order, so an eager create here would receive the callback before it is assigned.
     */
    private val tradeContractDetailHelper by lazy {
        ContractDetailLoader.create(
                lifecycleOwner,
                contractDetailCallback
        )
    }

    private val chainOrderHelper = ChainOrderFormState()
    private val conditionOrderHelper = OrderFormState()

    private val contractDetailCallback = object : ContractDetailListener {
        override fun onDetailLoaded(detail: TradeContractDetail?) {
            // Detail results are posted to the main thread before touching the view.
            MainThreadRunner.run(null, Runnable {
                if (detail != null && !Symbol.isEmpty(detail)) {
                    // The second argument decides whether depth amounts are requested. A contract
                    // whose depth permission is null counts as permitted here.
                    showContract(detail, isDepthPermitted(detail))
                } else {
                    viewable.hideLoading()
                    viewable.showMessage("Sembol bilgisi okunamadı.", StatusType.ERROR)
                }
            })
        }

        override fun onRequestFailed(response: ResponseStatus?) {
            viewable.hideLoading()
            viewable.showRequestError(response)
        }

        override fun onRequestStarted() {
        }

        override fun onDetailUpdated(requestResult: TradeContractDetail?) {
        }
    }

    private var selectedContract: TradeContractDetail? = null
    private var selectedDate: FDate? = null
    private var price: Double? = null
    private var isDetailShown = false
    private var isAfterHours = false
    private var isChainOrderEnabled = false
    private var isConditionOrderEnabled = false

    private var depthDisposable: Disposable? = null
    private var subscription: Disposable? = null

    private var depthLoop: DepthLoop? = null

    fun start() {
        viewable.setTitle("Emir Oluştur - " + tebUser.getActiveViopAccount())
        tradeContractDetailHelper.setRequestModel(BaseModel())
        viewable.setBuySellType(buySellType)
        // With no active account the form is not bound yet; selectAccount binds it after the user
        // picks one.
        if (tebUser.getActiveViopAccount().isEmptyOrNullText()) {
            getActiveAccounts().let {
                viewable.showAccountSelection(it)
            }
        } else {
            bindOrderForm()
        }
    }

    private fun getActiveAccounts(): List<String> {
        val list = ArrayList<String>()
        userProperty.getUserInfo()?.getAccounts()?.forEach {
            if (it.isViop()) {
                list.add(it.getCustomerNumber() + "-" + it.getAccountNumber())
            }
        }
        return list
    }

    fun selectAccount(activeAccount: String) {
        // Only an account from the user's own list is stored. The form is bound either way, so an
        // unknown value keeps the previous active account.
        if (getActiveAccounts().contains(activeAccount)) {
            tebUser.setActiveViopAccount(activeAccount)
            persistentData.edit {
                // The stored value is scoped by the user's key.
                putString("ACTIVE_VIOP_ACCOUNT", activeAccount, tebUser.getUserKey())
            }
        }
        bindOrderForm()
    }

    fun stop() {
        // Only the depth polling stream is released here.
        depthDisposable?.dispose()
    }

    fun refresh() {
        viewable.setTitle("Emir Oluştur - " + tebUser.getActiveViopAccount())
        // Does nothing to depth when no contract has been loaded yet, since loadDepth returns on
        // null.
        loadDepth(selectedContract)
    }

    private fun resetOrderForm() {

        val prevValidityType = selectedValidityType

        selectedOrderType = futureTypeHelper.getDefaultOrderType()
        selectedValidityType = futureTypeHelper.getDefaultValidityType()

        with(viewable) {

            setSymbolLabel(0, "Seçiniz")
            setDetailButtonState(ViewVisibility.DISABLED)
            clearSymbolData()
            setOrderTypes(orderTypes.map { it.getName() })
            setValidityTypes(validityTypes.map { it.getName() })
            setBuySellState(ViewVisibility.DISABLED)
            setBuySellType(buySellType)

            this@OrderPresenter.setOrderType(selectedOrderType.getName())
            setOrderTypeText(selectedOrderType.getName())
            this@OrderPresenter.setValidityType(prevValidityType.getName())
            setValidityTypeText(selectedValidityType.getName())

            setQuantityState(ViewVisibility.DISABLED)
            setQuantity(quantity ?: 0.0)
            setOrderTypeState(ViewVisibility.DISABLED)
            setValidityState(ViewVisibility.DISABLED)
            hideDetail()
            hideConditionOrder()
            hideChainOrder()
            setChainOrderButtonState(ViewVisibility.DISABLED)
            setConditionOrderButtonState(ViewVisibility.DISABLED)
        }
    }

    private fun bindOrderForm() {
        // The form is always reset; a symbol detail load starts only when a symbol was passed in.
        symbol?.let {
            resetOrderForm()
            showSymbol(it)
        } ?: resetOrderForm()

        viewable.showLoading()

        viopOrderInteractor.getOrderInfo().observeDefaultThread().subscribe(
                {
                    viewable.hideLoading()
                    viewable.showOrderInfo(it.getTitle(), it.getDescription())
                },
                { viewable.showError(it) }
        )

        viewable.bindInputProviders {
            // Providers read the current fields on each call, so the view always sees the latest
            // quantity and order type. A null quantity reads as 0.0.
            setQuantityProvider { quantity ?: 0.0 }
            setOrderTypeProvider { selectedOrderType }
        }
    }

    fun updateDateRange() {
        selectedDate.let {
            if (it == null) {
                // Opens at the chosen date, or today if none is chosen; the second argument is
                // always tomorrow.
                viewable.showDatePicker(DateFormatter.now(), DateFormatter.now().plusDay(1))
            } else {
                viewable.showDatePicker(it, DateFormatter.now().plusDay(1))
            }
        }
    }

    fun toggleDetail() {
        when {
            isDetailShown -> {
                isDetailShown = false
                viewable.hideDetail()
            }

            selectedContract != null -> {
                isDetailShown = true
                viewable.showDetail(selectedContract!!)
            }
        }
    }

    fun onSubmitClick() {
        // Called with the default false, so the dated-validity block for chain orders does not
        // apply to plain submits.
        if (validateChainOrder()) {
            if (tradeOptionsHelper.isOrderApproveEnabled()) {
                viewable.showOrderApprove(listOf(buildOrderInfo()))
            } else {
                submitOrder()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun submitOrder(orderApproveView: OrderApproveView? = null) {

        viewable.showLoading()

        // Requires a loaded contract. onSubmitClick guarantees this through validateInput, but
        // this method is public and is also reached from the approval view.
        val c = selectedContract!!

        // Quantity is truncated to an integer, e.g. 2.7 becomes 2. Price is sent only for LIMIT
        // orders, otherwise 0.0. validityTime is filled only for DATED validity, in YYYYMMDD form.
        val order = ViopOrder(
                code = c.getCode(),
                direction = buySellType.getType(),
                quantity = quantity?.toInt() ?: 0,
                price = if (selectedOrderType == TebViopOrderType.LIMIT) price
                        ?: 0.0 else 0.0,
                orderTypeKey = selectedOrderType.getKey(),
                validityTypeKey = selectedValidityType.getKey(),
                conditionOrderType = isConditionOrderEnabled,
                validityTime = if (selectedValidityType == TebViopValidityType.DATED)
                    selectedDate.formatOrDefault("YYYYMMDD", "") else "",
                exchange = selectedContract?.getBoard() ?: "",
                triggerOrderList = if (isChainOrderEnabled) chainOrderHelper.triggerOrders(
                        selectedContract!!.getCode(), quantity?.toInt() ?: 0).joinOrderKeys() else null,
                trigPrice = if (isConditionOrderEnabled) conditionOrderHelper.conditionInput().getTriggerPrice()
                        .formatWithFallback(3).parseNumber() else null,
                trigPrice2 = if (isConditionOrderEnabled) conditionOrderHelper.conditionInput().getConditionType() else null,
                night = isAfterHours

        )

        orderApproveView?.showLoading()

        // On success the approval view is dismissed. On a non-success result it stays open and the
        // message is shown with INFO status.
        viopOrderInteractor.sendOrder(order).observeDefaultThread().subscribe(
                { result ->
                    if (result.isSuccess()) {
                        orderApproveView?.hideLoading()
                        orderApproveView?.dismiss()
                        viewable.hideLoading()
                        viewable.showOrderResult(orderApproveView, result.getMessage(), StatusType.SUCCESS)
                    } else {
                        orderApproveView?.hideLoading()
                        viewable.hideLoading()
                        viewable.showOrderResult(orderApproveView, result.getMessage(), StatusType.INFO)
                    }
                },
                { e ->
                    viewable.hideLoading()
                    viewable.showError(e)
                    orderApproveView?.hideLoading()
                })
    }

    /**
     * Joins trigger order ids with '^' and drops the trailing separator, e.g. ids "7" and "9" give
     * "7^9". The list must not be empty, because last() on an empty string throws
     * NoSuchElementException.
     */
    private fun List<TriggerOrderItem>.joinOrderKeys(): String {
        val builder = StringBuilder()
        forEachIndexed { index, _ ->
            builder.append(this[index].getOrderId() + "^")
        }
        return builder.toString().let {
            if (it.last() == '^') it.substring(0, it.length - 1) else it
        }
    }

    /**
     * Checks run in order and only the first failing rule is reported. Each message ends with a
     * newline so extra messages can be appended.
     */
    private fun validateInput(): Pair<Boolean, String> {
        val t = selectedContract
        return when {
            t == null -> Pair(false, "Lütfen sembol seçiniz.\n")
            quantity.isNullOrZeroOrNaN() -> Pair(false, "Lütfen adet giriniz.\n")
            selectedOrderType == TebViopOrderType.LIMIT
                    && price.isNullOrZeroOrNaN() -> Pair(false, "Lütfen fiyat giriniz.\n")
            selectedValidityType == TebViopValidityType.DATED
                    && selectedDate == null -> Pair(false, "Lütfen tarih seçiniz.\n")
            else -> Pair(true, "")
        }
    }

    /** return if validation valid  */
    private fun validateChainOrder(displayErrorAfterValidate: Boolean = false): Boolean {
        val i = validateInput()
        var formValid = i.first
        var message = "" + i.second

        // Only the first matching branch runs, so chain validation takes precedence over condition
        // validation. toggleConditionOrder keeps the two modes from being enabled together.
        when {
            isChainOrderEnabled -> {
                val orderFormChainOrderValidationResult = chainOrderHelper.validation()
                formValid = formValid && orderFormChainOrderValidationResult.first
                message = "$message\n${orderFormChainOrderValidationResult.second}"
            }

            isConditionOrderEnabled -> {
                val orderFormConditionOrderValidationResult =
                        conditionOrderHelper.validation(selectedOrderType, selectedValidityType)
                formValid = formValid && orderFormConditionOrderValidationResult.first
                message = "$message\n${orderFormConditionOrderValidationResult.second}"
            }
        }

        // Only submitChainOrder passes true: a chain order may not use DATED validity.
        if (displayErrorAfterValidate) {
            when {
                selectedValidityType == TebViopValidityType.DATED -> {
                    formValid = false
                    message = "$message\nTarihli zincir emir verilemez."
                }
            }
        }

        if (!formValid) {
            // When only a helper fails, the message starts with blank lines left by the empty base
            // message.
            viewable.showMessage(message, StatusType.ERROR)
        }
        return formValid
    }

    /**
     * When validity is DATED, the date row takes the validity-date slot and the after-hours row
     * moves to seansBilgisi. Otherwise the after-hours row, or null, fills the date slot.
     * selectedDate!! relies on validateInput having rejected DATED without a date.
     */
    fun buildOrderInfo(): OrderApproveEntity {
        val code = selectedContract?.getCode() ?: ""

        return OrderApproveEntity(
                ApproveString(code),
                approveEntityTradeType = buySellType,
                buySellTypeStr = if (buySellType == BuySellType.BUY) "AL" else "Sat",
                adet = ApproveString(quantity?.toInt().toString()),
                orderType = ApproveString(selectedOrderType.getName()),
                adetInput = Pair(ApproveString("Adet"), ApproveString(quantity.formatWithFallback(0))),
                fiyatInput = Pair(ApproveString("Fiyat"),
                        ApproveString(if (selectedOrderType == TebViopOrderType.LIMIT)
                            price.formatWithFallback(selectedContract?.getDigitCount() ?: 4) else "-")),
                gecerlilik = Pair(ApproveString("Geçerlilik"), ApproveString(selectedValidityType.getName())),
                gecerlilikTariheInput = if (TebViopValidityType.DATED == selectedValidityType)
                    Pair(ApproveString("Geçer.Tarih"),
                            ApproveString(DateFormatter.format(selectedDate!!, "DD.MM.YYYY"))) else showConditionInfo(),
                seansBilgisi = if (TebViopValidityType.DATED == selectedValidityType) showConditionInfo() else null,
                chainOrders = if (isChainOrderEnabled) {
                    chainOrderHelper.approveItems()
                } else if (isConditionOrderEnabled) {
                    conditionOrderHelper.approveItems()
                } else {
                    ArrayList()
                }
        )
    }

    /**
     * One-shot wrapper: the loader is stopped after its first result. NOT_AUTHORIZED becomes an
     * error, and any other status delivers the depth data.
     */
    private fun requestSymbolDepth(c: TradeContractDetail) = Single.create<SymbolDepthData> { emitter ->

        var depthRequest: ContractDepthLoader? = null
        depthRequest = ContractDepthLoader.create(
                c,
                lifecycleOwner,
                object : ContractDepthListener {
                    override fun onDepthLoaded(requestResult: ResponseStatus, symbolDepth: SymbolDepthData) {
                        if (requestResult != ResponseStatus.NOT_AUTHORIZED) {
                            depthRequest?.stop()
                            if (!emitter.isDisposed) emitter.onSuccess(symbolDepth)
                        } else {
                            depthRequest?.stop()
                            if (!emitter.isDisposed) emitter.onError(Throwable())
                        }
                    }

                    override fun onRequestStarted() {}
                }).also { it.setRequestModel(BaseModel()) }

        // With permission explicitly false the loader is stopped without being started.
        // showContract only calls this when isDepthPermitted is true.
        if (c.getDepthPermission()?.isPermitted() == false) {
            depthRequest?.stop()
        } else {
            depthRequest?.start(c.getDepthPermission())
        }
    }

    private fun isDepthPermitted(c: TradeContractDetail): Boolean {
        // A null permission counts as permitted here. loadDepth instead requires an explicit true.
        return c.getDepthPermission()?.isPermitted() ?: true
    }

    fun isDetailShown() = isDetailShown

    fun setBuySellType(buySellType: BuySellType) {
        this.buySellType = buySellType
    }

    fun setQuantity(number: Double?) {
        // Null, zero and NaN are all stored as 0.0, which validateInput still rejects as a missing
        // quantity.
        this.quantity = if (number.isNullOrZeroOrNaN()) 0.0 else number
    }

    fun setDate(date: FDate) {
        selectedDate = date
        viewable.setDateText(DateFormatter.format(date, "DD.MM.YYYY"))
    }

    private fun loadDepth(selectedContract: TradeContractDetail?) {

        // The previous stream is disposed before the early returns, so switching to a contract
        // without depth permission also stops the old polling.
        depthDisposable?.dispose()

        if (selectedContract == null) {
            return
        }

        if (selectedContract.getDepthPermission()?.isPermitted() != true) {
            return
        }

        // Each subscription replaces depthLoop after stopping the old one. Disposal and
        // termination both stop the loop.
        val disposable = Observable.create<SymbolDataItem> { emitter ->

                    depthLoop?.stopLoop()

                    if (selectedContract != null) {
                        depthLoop = DepthLoop.create(lifecycleOwner, object : DepthListener {
                            override fun onDataReceived(e: ErrorResponse?, page: SymbolDataPage?) {
                                // Only the last item of each received page is emitted. Polling
                                // failures are not passed to the view, and stream errors are
                                // dropped in the subscribe below.
                                page?.getSymbolDataItems()?.lastOrNull()?.let(emitter::onNext)
                            }

                            override fun onFailure(e: ErrorResponse?, s: String?) {
                            }
                        }, listOf(selectedContract))
                        depthLoop?.addField("las")
                        depthLoop?.addField("pdd")
                        depthLoop?.addField("buy")
                        depthLoop?.addField("sel")
                        depthLoop?.addField("spt")
                        depthLoop?.addField("bpt")
                        depthLoop?.startLoop()
                    } else {
                        emitter.onComplete()
                    }
                }
                .doOnDispose { depthLoop?.stopLoop() }
                .doFinally { depthLoop?.stopLoop() }

        depthDisposable = disposable
                .observeDefaultThread()
                .subscribe({ viewable.updateSymbolData(it) }, { })
    }

    /**
     * An unknown name leaves the selection unchanged. Each order type rebuilds the allowed
     * validity list and selects its last entry, so the default depends on the repository's order.
     */
    fun setOrderType(orderType: String) {
        allOrderTypes.firstOrNull { it.getName() == orderType }?.let {
            selectedOrderType = it

            when (it) {
                TebViopOrderType.LIMIT -> {
                    validityTypes.clear()
                    validityTypes.addAll(allValidityTypes)
                    viewable.setValidityTypes(validityTypes.map { it.getName() })
                    selectedValidityType = validityTypes.last()
                    viewable.setValidityTypeText(selectedValidityType.getName())

                    when {
                        // An existing price is kept and reformatted with the contract's digit
                        // count, or 3 digits with no contract. Otherwise it is filled from the
                        // configured price option.
                        price != null -> {
                            val fnumber = FNumber.create(price!!).apply {
                                setDigitCount(selectedContract?.getDigitCount() ?: 3)
                            }
                            viewable.setPriceText(fnumber.toString())
                        }

                        selectedContract != null -> {
                            price = priceForOrder(selectedContract!!).getValue()
                            viewable.setPriceText(priceForOrder(selectedContract!!).getDisplay())
                        }
                    }
                    viewable.setPriceVisibility(ViewVisibility.VISIBLE)
                }

                // Market orders allow only IOC and FOK, so FOK, added last, becomes the selection.
                // Price and date inputs are hidden.
                TebViopOrderType.MARKET -> {
                    validityTypes.clear()
                    validityTypes.add(TebViopValidityType.IMMEDIATE_OR_CANCEL)
                    validityTypes.add(TebViopValidityType.FILL_OR_KILL)
                    viewable.setValidityTypes(validityTypes.map { it.getName() })
                    selectedValidityType = validityTypes.last()
                    viewable.setValidityTypeText(selectedValidityType.getName())
                    viewable.setPriceVisibility(ViewVisibility.GONE)
                    viewable.setDateVisibility(ViewVisibility.GONE)
                }

                TebViopOrderType.MARKET_TO_LIMIT -> {
                    validityTypes.clear()
                    validityTypes.addAll(allValidityTypes)
                    viewable.setValidityTypes(validityTypes.map { it.getName() })
                    selectedValidityType = validityTypes.last()
                    viewable.setValidityTypeText(selectedValidityType.getName())
                    viewable.setPriceVisibility(ViewVisibility.GONE)
                    viewable.setDateVisibility(ViewVisibility.GONE)
                }
            }
        }
    }

    fun setPrice(text: String) {

        val prc = FNumber.create(text)

        prc.doubleValue().let {

            // Unparseable text clears both the stored price and the field. validateInput then asks
            // for a price on LIMIT orders.
            if (it.isNullOrNaN()) {
                price = null
                viewable.setPriceText("")
            } else {
                price = it
            }
        }
    }

    fun setSymbolTab(b: Boolean) {
        isAfterHours = b
    }

    fun setValidityType(validityType: String) {

        // An unknown name keeps the current validity type, but date visibility is still refreshed
        // from it.
        allValidityTypes.firstOrNull { it.getName() == validityType }.let {
            if (it != null) {
                selectedValidityType = it
            }
        }


        // The date text shows any earlier chosen date, or "Seçiniz" when none is chosen.
        if (TebViopValidityType.DATED == selectedValidityType) {
            viewable.setDateVisibility(ViewVisibility.VISIBLE)

            selectedDate?.let {
                viewable.setDateText(DateFormatter.format(it, "DD.MM.YYYY"))
            } ?: run {
                viewable.setDateText("Seçiniz")
            }

        } else {
            viewable.setDateVisibility(ViewVisibility.GONE)
        }
    }

    fun toggleConditionOrder() {
        // Condition and chain modes are mutually exclusive: enabling the condition panel switches
        // the chain panel off. Enabling requires a loaded contract.
        if (isConditionOrderEnabled) {
            isConditionOrderEnabled = false
            viewable.hideConditionOrder()
        } else {
            selectedContract?.let {
                if (isChainOrderEnabled) {
                    isChainOrderEnabled = false
                    viewable.hideChainOrder()
                }
                isConditionOrderEnabled = true
                viewable.showConditionOrder(it, buySellType)
            }
        }
    }

    fun submitChainOrder() {
        if (!validateChainOrder(true)) return
        // Chain orders are accepted only as LIMIT with DAILY validity.
        if (selectedOrderType == TebViopOrderType.LIMIT
                && selectedValidityType == TebViopValidityType.DAILY) {
            viewable.addChainOrder(ChainOrderItem(
                    code = selectedContract?.getCode(),
                    displayCode = selectedContract?.getDisplayCode(),
                    cloudCode = selectedContract?.getCloudCode(),
                    digitCount = selectedContract?.getDigitCount(),
                    board = selectedContract?.getBoard(),
                    buySellType = buySellType,
                    orderTypeKey = selectedOrderType.getKey(),
                    quantity = quantity,
                    price = price,
                    validityTypeKey = selectedValidityType.getKey(),
                    validityTime = selectedDate.formatOrDefault("YYYYMMDD", ""),
                    night = isAfterHours))
        } else {
            viewable.showMessage("Zincir Emir Eklemek için Fiyat Tipini Limit, Geçerliliği Günlük seçmelisiniz.", StatusType.ERROR)
        }
    }

    fun showConditionOrderInfo() {
        viewable.showInfo(portalProperty.labels.getLabel("condition_order_info"))
    }

    private fun showConditionInfo(): Pair<ApproveString, ApproveString>? {
        return when {
            isAfterHours -> Pair(
                    ApproveString("Akşam Seansı"),
                    ApproveString("Evet")
            )

            else -> null
        }
    }

    fun applyConditionHelper(function: OrderFormState.() -> Unit) {
        conditionOrderHelper.function()
    }

    fun showSymbol(symbol: Symbol) {

        viewable.showLoading()

        // Any pending detail load is cancelled before the new symbol is requested. The result
        // arrives through contractDetailCallback.
        tradeContractDetailHelper.cancel()
        tradeContractDetailHelper.setSymbol(symbol)
        tradeContractDetailHelper.load()

        viewable.hideDetail()
        viewable.hideConditionOrder()
        viewable.setDateVisibility(ViewVisibility.GONE)
    }

    private fun priceForOrder(c: TradeContractDetail): TradePrice {
        // Buy and sell options fall back to the last price when their own price is null, zero or
        // NaN.
        return when (tradeOptionsHelper.getPriceOption()) {
            PriceOption.BUY_PRICE ->
                if (c.getBuyTradePrice()?.getValue().isNullOrZeroOrNaN()) c.getLastTradePrice() else c.getBuyTradePrice()

            PriceOption.SELL_PRICE ->
                if (c.getSellTradePrice()?.getValue().isNullOrZeroOrNaN()) c.getLastTradePrice() else c.getSellTradePrice()

            else -> c.getLastTradePrice()
        }
    }

    // Decided by the selected contract's type; "O" marks an option contract.
    private fun TradeItem.isOption(): Boolean {
        val futureOpsiyonType = selectedContract?.getFutureOpsiyonType() ?: ""
        return futureOpsiyonType == "O"
    }

    private fun showContract(c: TradeContractDetail, conditionOrderTabSelected: Boolean) {

        selectedContract = c

        viewable.setDetailButtonState(ViewVisibility.VISIBLE)
        viewable.setBuySellState(ViewVisibility.VISIBLE)
        viewable.setQuantityState(ViewVisibility.VISIBLE)
        viewable.setOrderTypeState(ViewVisibility.VISIBLE)
        viewable.setValidityState(ViewVisibility.VISIBLE)
        viewable.setConditionOrderButtonState(ViewVisibility.VISIBLE)
        viewable.setChainOrderButtonState(ViewVisibility.VISIBLE)
        viewable.setSymbolLabel(0, c.getDisplayCode() + " - " + c.getDisplayDesc())
        viewable.setPriceList(c.getDigitCount(), c.getPriceList())

        // The price text passed to the constructor is applied once, for the first contract shown.
        // Later contracts take their price from priceForOrder.
        initialPriceText?.let {
            setPrice(it)
            viewable.setPriceText(it)
            initialPriceText = null
        } ?: run {
            setPrice(priceForOrder(c).getDisplay())
            viewable.setPriceText(priceForOrder(c).getDisplay())
        }

        // Option contracts are restricted to LIMIT orders; other contracts get the full list back.
        if (c.isOption()) {
            orderTypes.clear()
            orderTypes.add(TebViopOrderType.LIMIT)
            validityTypes.clear()
            validityTypes.addAll(allValidityTypes)
        } else {
            orderTypes.clear()
            orderTypes.addAll(allOrderTypes)
            validityTypes.clear()
            validityTypes.addAll(allValidityTypes)
        }

        // A selection not allowed for this contract falls back to the last allowed entry.
        if (!orderTypes.contains(selectedOrderType)) {
            selectedOrderType = orderTypes.last()
        }

        if (!validityTypes.contains(selectedValidityType)) {
            selectedValidityType = validityTypes.last()
        }

        // Each new contract starts without a chosen date.
        selectedDate = null

        // Re-applied so the date field's visibility matches the current validity type.
        setValidityType(selectedValidityType.getName())

        viewable.setOrderTypes(orderTypes.map { it.getName() })
        viewable.setValidityTypes(validityTypes.map { it.getName() })
        viewable.setOrderTypeText(selectedOrderType.getName())
        viewable.setValidityTypeText(selectedValidityType.getName())
        viewable.clearSymbolData()

        // Both sides run on io threads. A missing or failed portfolio item becomes EMPTY, so the
        // stock text shows "-" instead of an error.
        Single.zip(
                Single.just(c)
                        .subscribeOn(Schedulers.io()),
                getPortfolioItem(c)
                        .onErrorReturn { TebPortfolioItem.EMPTY }
                        .subscribeOn(Schedulers.io()),
                BiFunction<
                        TradeContractDetail,
                        TebPortfolioItem,
                        Pair<TradeContractDetail, TebPortfolioItem>> { o, t1 ->
                    o to t1
                })
                .observeDefaultThread()
                .subscribe(
                        { i ->
                            viewable.hideLoading()
                            viewable.hideLoading()
                            viewable.setContractDetail(i.first)
                            if (TebPortfolioItem.EMPTY == i.second) {
                                viewable.setStockText("-")
                            } else {
                                viewable.setStockText(FNumber.create(i.second.getStock()).toStringIntegerTR())
                            }
                            // Any depth request from a previously shown contract is disposed
                            // before a new one starts.
                            subscription?.dispose()
                            if (conditionOrderTabSelected) {
                                subscription = requestSymbolDepth(c)
                                        .map { depth ->
                                            var buyAmount = "-"
                                            var sellAmount = "-"
                                            for (level in depth.getSymbolDepthLevelItemList()) {
                                                // Exact double equality between each parsed level
                                                // price and the contract price. Amounts stay "-"
                                                // when no level matches, and the last matching level
                                                // wins.
                                                if (FNumber.create(level.getValueBuy()).doubleValue() == c.getBuyPrice()) {
                                                    buyAmount = level.getAmountBuy()
                                                }
                                                if (FNumber.create(level.getValueSell()).doubleValue() == c.getSellPrice()) {
                                                    sellAmount = level.getAmountSell()
                                                }
                                            }
                                            buyAmount to sellAmount
                                        }
                                        .observeDefaultThread()
                                        .subscribe(
                                                { viewable.setDepthAmounts(it.first, it.second) },
                                                { viewable.showError(it) }
                                        )
                            }
                        },
                        { viewable.showError(it) }
                )

        // An open chain panel is redrawn for the newly loaded contract.
        if (isChainOrderEnabled) {
            viewable.showChainOrder(c)
        }

        loadDepth(c)
    }

    private fun getPortfolioItem(c: TradeContractDetail): Single<TebPortfolioItem> {
        // Throws ParseException when the portfolio has no item with this code. showContract maps
        // that error to TebPortfolioItem.EMPTY.
        return portfolioInteractor.getPortfolioItems(c.getCode())
                .map { it.find { it.getSymbol().getCode() == c.getCode() } ?: throw ParseException() }
    }

}
