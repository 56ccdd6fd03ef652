/*
 * Drives a VIOP order-entry screen by holding the form state (selected contract, quantity, price,
 * order and validity type, expiry date, chain and condition flags) and pushing every change to
 * OrderView. start() either asks for an account or binds the form; showSymbol() starts a
 * contract-detail load whose callback reaches showContract(), which fills the form, looks up the
 * held stock, reads depth amounts and starts a live depth stream through loadDepth(). The view
 * then reports user edits through the public setters, and onSubmitClick() validates the form and
 * either shows an approval entity from buildOrderInfo() or calls submitOrder(), which turns the
 * same state into a ViopOrder. Chain and condition sub-orders live in two helper objects and at
 * most one of the two modes is enabled at a time. stop() disposes the live depth stream, which
 * also stops its loop.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse
import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthHelper
import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthListener
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.PriceType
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
import app.ui.helpers.subscribeDefaultThread
import app.storage.PreferenceStore
import app.storage.formatNumber
import app.storage.isNullOrNaN
import app.storage.isNullOrZeroOrNaN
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
import app.resources2.common.util.AsyncExecutor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Note that initialPrice seeds the quantity field, not the price, while initialPriceText seeds the
 * price only for the first contract that showContract displays.
 */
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
     * The cast runs during construction, so passing any UserProperty that is not an AppSettings
     * throws ClassCastException before the presenter exists.
     */
    private val userProperty: AppSettings = userProperty as AppSettings

    /**
     * Negative values are clamped, so an initialPrice of -3 gives a quantity of 0.0, while null
     * falls back to the default count from the trade settings.
     */
    private var quantity: Double? = if (initialPrice != null) {
        if (initialPrice < 0) 0.0 else initialPrice
    } else {
        tradeOptionsHelper.getViopDefaultNumber().toDouble()
    }

    /**
     * These full lists never change and act as the source from which the narrowed lists below are
     * rebuilt.
     */
    private val allOrderTypes = futureTypeHelper.getViopOrderTypes()
    private val allValidityTypes = futureTypeHelper.getViopValidityTypes()

    /**
     * Mutable copies that showContract and setOrderType clear and refill: options allow only LMT,
     * and PYS allows only KIE and GIE validity.
     */
    private val orderTypes = ArrayList(allOrderTypes)
    private val validityTypes = ArrayList(allValidityTypes)

    private var selectedOrderType = futureTypeHelper.defaultViopOrderType()
    /**
     * A validity type saved in the trade settings wins over the repository default.
     */
    private var selectedValidityType = tradeOptionsHelper.getViopDefaultCurrency() ?: futureTypeHelper.defaultViopValidityType()

    /**
     * Lazy because contractDetailCallback is declared further down; property initializers run in
     * declaration order, so an eager create here would receive a null callback. The loader is
     * first touched in showSymbol, by which time the callback exists.
     */
    private val tradeContractDetailHelper by lazy {
        ContractDetailLoader.create(
                lifecycleOwner,
                contractDetailCallback
        )
    }

    /**
     * Keep the sub-form state for chain and condition orders; they are read at validation,
     * approval and submit time only when the matching flag is on.
     */
    private val chainOrderHelper = ChainOrderFormState()
    private val conditionOrderHelper = OrderFormState()

    /**
     * Receives the result of the load started in showSymbol; only a non-empty detail continues to
     * showContract, and every other outcome hides the loading indicator.
     */
    private val contractDetailCallback = object : ContractDetailListener {
        override fun onSuccess(detail: TradeContractDetail?) {
            // Posted to the UI thread because showContract touches the view and starts
            // subscriptions.
            AsyncExecutor.onUiThread(null, Runnable {
                if (detail != null && !Symbol.isEmpty(detail)) {
                    // Depth permission doubles as the flag that decides whether showContract
                    // fetches bid and ask amounts from the depth book.
                    showContract(detail, isDepthPermitted(detail))
                } else {
                    viewable.hideLoading()
                    viewable.showMessage("Sembol bilgisi okunamadı.", StatusType.ERROR)
                }
            })
        }

        override fun onError(response: ResponseStatus) {
            viewable.hideLoading()
            viewable.showServiceError(response)
        }

        override fun onComplete() {
        }

        override fun onPartialDetail(requestResult: TradeContractDetail?) {
        }
    }

    /**
     * Null until a contract detail arrives, and also null when the form has no symbol.
     * validateInput rejects this state, which is what lets submitOrder use !! on it.
     */
    private var selectedContract: TradeContractDetail? = null
    private var selectedDate: FDate? = null
    /**
     * Null means no parsable price was entered; setPrice sets it and submitOrder sends it only for
     * LMT orders.
     */
    private var price: Double? = null
    private var isDetailShown = false
    /**
     * Set by setSymbolTab and forwarded as the after-hours session flag in orders, chain items and
     * the approval info.
     */
    private var isAfterHours = false
    private var isChainOrderEnabled = false
    private var isConditionOrderEnabled = false

    /**
     * Live depth stream from loadDepth, replaced on each call.
     */
    private var depthDisposable: Disposable? = null
    /**
     * One-shot depth-amount request from showContract, disposed before each new one.
     */
    private var subscription: Disposable? = null

    private var depthLoop: DepthLoop? = null

    /**
     * The title is built from tebUser.fullSymbol, which selectAccount sets to the chosen account
     * string.
     */
    fun start() {
        viewable.setTitle("Emir Oluştur - " + tebUser.fullSymbol)
        viewable.setBuySellType(buySellType)
        // With no active account stored in the session, the user must first pick one;
        // bindOrderForm then runs from selectAccount.
        if (tebUser.fullSymbol.isEmptyOrNullText()) {
            getActiveAccounts().let {
                viewable.showAccountSelection(it)
            }
        } else {
            bindOrderForm()
        }
    }

    /**
     * Keeps only entries whose VIOP flag is exactly true and formats each as customerNo-extraNo,
     * for example "1234-1". A missing user info or list yields an empty list.
     */
    private fun getActiveAccounts(): List<String> {
        val list = ArrayList<String>()
        userProperty.loginUserInfo?.loginUserInfoList?.forEach {
            if (it.isVIOPAccount == true) {
                list.add(it.customerNo + "-" + it.extraNo)
            }
        }
        return list
    }

    fun selectAccount(activeAccount: String) {
        // An account string that is not in the active list is neither stored in the session nor
        // persisted, but the form is still bound.
        if (getActiveAccounts().contains(activeAccount)) {
            tebUser.fullSymbol = activeAccount
            persistentData.edit {
                putString("ACTIVE_VIOP_ACCOUNT", activeAccount, tebUser.password)
            }
        }
        bindOrderForm()
    }

    fun stop() {
        // Disposing triggers the doOnDispose hook in loadDepth, which stops the DepthLoop.
        depthDisposable?.dispose()
    }

    fun refresh() {
        viewable.setTitle("Emir Oluştur - " + tebUser.fullSymbol)
        // Restarts the depth stream for the current contract; with no contract, loadDepth just
        // disposes the old stream and returns.
        loadDepth(selectedContract)
    }

    private fun resetOrderForm() {

        // Captured before the reset so that the user's validity choice survives it, while the
        // order type returns to the default.
        val prevValidityType = selectedValidityType

        selectedOrderType = futureTypeHelper.defaultViopOrderType()
        selectedValidityType = futureTypeHelper.defaultViopValidityType()

        with(viewable) {

            setSymbolLabel(0, "Seçiniz")
            setDetailButtonState(ViewVisibility.DISABLED)
            clearSymbolData()
            setOrderTypes(orderTypes.map { it.name })
            setValidityTypes(validityTypes.map { it.name })
            setBuySellState(ViewVisibility.DISABLED)
            setBuySellType(buySellType)

            // Qualified so the presenter's own method runs rather than a view member, because
            // inside with(viewable) the view is the innermost receiver. This call rebuilds the
            // validity list and may replace selectedValidityType, so it must come before the
            // setValidityType call below, which restores the previous choice.
            this@OrderPresenter.setOrderType(selectedOrderType.name)
            setOrderTypeText(selectedOrderType.name)
            this@OrderPresenter.setValidityType(prevValidityType.name)
            setValidityTypeText(selectedValidityType.name)

            setQuantityState(ViewVisibility.DISABLED)
            // Shows the quantity kept from construction or earlier edits, not a fresh default.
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
        // Without a symbol the form stays in its disabled, reset state until the user picks one.
        symbol?.let {
            resetOrderForm()
            showSymbol(it)
        } ?: resetOrderForm()

        // Hidden again by the collateral response or by the contract callback, whichever finishes.
        viewable.showLoading(ViewVisibility.VISIBLE)

        // The account's collateral (MsgType BB): available guarantee and margin call.
        viopOrderInteractor.getCancelReferences().subscribeDefaultThread().subscribe(
                {
                    viewable.hideLoading()
                    viewable.showOrderInfo(it.availableGuarantee, it.marginCall)
                },
                { viewable.handleError(it) }
        )

        // The suppliers read the fields each time they are called, so the view always sees the
        // current quantity and order type.
        viewable.configure {
            setQuantitySupplier { quantity ?: 0.0 }
            setOrderTypeSupplier { selectedOrderType }
        }
    }

    fun updateDateRange() {
        // The picker opens on the chosen date or today; the second argument is always tomorrow.
        selectedDate.let {
            if (it == null) {
                viewable.showDatePicker(DateFormatter.now(), DateFormatter.now().plusDays(1))
            } else {
                viewable.showDatePicker(it, DateFormatter.now().plusDays(1))
            }
        }
    }

    fun toggleDetail() {
        when {
            isDetailShown -> {
                isDetailShown = false
                viewable.hideDetail()
            }

            // With the detail hidden and no contract loaded, the toggle does nothing.
            selectedContract != null -> {
                isDetailShown = true
                viewable.showDetail(selectedContract!!)
            }
        }
    }

    fun onSubmitClick() {
        // Runs without the TAR rejection that submitChainOrder adds; invalid input already shows
        // its error message here.
        if (validateChainOrder()) {
            // The approval view later calls submitOrder with itself as the argument.
            if (tradeOptionsHelper.isViopShowConfirmation()) {
                viewable.showOrderApprove(listOf(buildOrderInfo()))
            } else {
                submitOrder()
            }
        }
    }

    /**
     * Precondition: a contract must be selected, which onSubmitClick guarantees through
     * validateInput. Amount truncates the quantity, so 2.7 is sent as 2, and price is 0.0 for
     * every order type except LMT.
     */
    @SuppressLint("CheckResult")
    fun submitOrder(orderApproveView: OrderApproveView? = null) {

        viewable.showLoading(ViewVisibility.VISIBLE)

        // With chain mode on, parentRef joins the order ids of the chain helper's items; with
        // condition mode on, stop price and trigger type come from the condition helper.
        val c = selectedContract!!

        val order = ViopOrder(
                code = c.getCode(),
                buySellType = buySellType.getType(),
                amount = quantity?.toInt() ?: 0,
                price = if (selectedOrderType == TebViopOrderType.LMT) price
                        ?: 0.0 else 0.0,
                orderType = selectedOrderType.key,
                validity = selectedValidityType.key,
                isStopOrder = isConditionOrderEnabled,
                expireDate = if (selectedValidityType == TebViopValidityType.TAR)
                    formatOrDefault(selectedDate, "YYYYMMDD", "") else "",
                destinationMarket = selectedContract?.getBoard() ?: "",
                parentRef = if (isChainOrderEnabled) chainOrderHelper.orders(
                        selectedContract!!.getCode(), quantity?.toInt() ?: 0).joinOrderKeys() else null,
                stopPrice = if (isConditionOrderEnabled) conditionOrderHelper.order()?.price else null,
                triggerType = if (isConditionOrderEnabled) conditionOrderHelper.order()?.conditionOrderType else null,
                afterHoursSession = isAfterHours

        )

        // OrderApproveDialog.hideLoading puts its progress overlay up and showLoading takes it down.
        orderApproveView?.hideLoading()

        // On success the approval view is dismissed; on a rejected order it stays open and the
        // message is shown with INFO status.
        viopOrderInteractor.placeOrder(order).subscribeDefaultThread().subscribe(
                { result ->
                    if (result.isSuccess) {
                        orderApproveView?.showLoading()
                        orderApproveView?.dismiss()
                        viewable.hideLoading()
                        viewable.showDialog(orderApproveView, result.message, StatusType.SUCCESS)
                    } else {
                        orderApproveView?.showLoading()
                        viewable.hideLoading()
                        viewable.showDialog(orderApproveView, result.message, StatusType.INFO)
                    }
                },
                { e ->
                    viewable.hideLoading()
                    // The approval view's overlay is cleared after the error is handled, so it
                    // does not stay blocked.
                    viewable.handleError(e)
                    orderApproveView?.showLoading()
                })
    }

    /**
     * Appends every order id followed by a caret and then drops the trailing caret, so ids A and B
     * give "A^B^" and then "A^B".
     */
    private fun List<TriggerOrderItem>.joinOrderKeys(): String {
        val builder = StringBuilder()
        forEachIndexed { index, _ ->
            builder.append(this[index].orderId + "^")
        }
        return builder.toString().let {
            if (it.last() == '^') it.substring(0, it.length - 1) else it
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: contract, quantity, LMT price, TAR
     * expiry date. Each message ends with a newline so later messages can be appended.
     */
    private fun validateInput(): Pair<Boolean, String> {
        val t = selectedContract
        return when {
            t == null -> Pair(false, "Lütfen sembol seçiniz.\n")
            quantity.isNullOrZeroOrNaN() -> Pair(false, "Lütfen adet giriniz.\n")
            selectedOrderType == TebViopOrderType.LMT
                    && price.isNullOrZeroOrNaN() -> Pair(false, "Lütfen fiyat giriniz.\n")
            selectedValidityType == TebViopValidityType.TAR
                    && selectedDate == null -> Pair(false, "Lütfen tarih seçiniz.\n")
            else -> Pair(true, "")
        }
    }

    /** return if validation valid  */
    private fun validateChainOrder(displayErrorAfterValidate: Boolean = false): Boolean {
        // Starts from validateInput and appends the result of the active sub-form. Because when
        // takes the first true branch, chain validation runs instead of condition validation when
        // both flags are set.
        val i = validateInput()
        var formValid = i.first
        var message = "" + i.second

        when {
            isChainOrderEnabled -> {
                val orderFormChainOrderValidationResult = chainOrderHelper.validator()
                formValid = formValid && orderFormChainOrderValidationResult.first
                // The newline is added even when the base message is empty, so a sub-form error
                // shown alone begins with a blank line.
                message = "$message\n${orderFormChainOrderValidationResult.second}"
            }

            isConditionOrderEnabled -> {
                val orderFormConditionOrderValidationResult =
                        conditionOrderHelper.validator(selectedOrderType, selectedValidityType)
                formValid = formValid && orderFormConditionOrderValidationResult.first
                message = "$message\n${orderFormConditionOrderValidationResult.second}"
            }
        }

        // Passed as true only by submitChainOrder, which turns any TAR (dated) validity into a
        // failure with its own message.
        if (displayErrorAfterValidate) {
            when {
                selectedValidityType == TebViopValidityType.TAR -> {
                    formValid = false
                    message = "$message\nTarihli zincir emir verilemez."
                }
            }
        }

        if (!formValid) {
            viewable.showMessage(message, StatusType.ERROR)
        }
        return formValid
    }

    /**
     * Builds the display-only summary for the approval view from the same fields submitOrder uses.
     * Prices use the contract's digit count or 4, and non-LMT orders show "-".
     */
    fun buildOrderInfo(): OrderApproveEntity {
        val code = selectedContract?.getCode() ?: ""

        return OrderApproveEntity(
                ApproveString(code),
                buySellType = buySellType,
                buySellTypeDisplay = if (buySellType == BuySellType.BUY) "AL" else "Sat",
                amount = ApproveString(quantity?.toInt().toString()),
                priceType = ApproveString(selectedOrderType.name),
                topLeft = Pair(ApproveString("Adet"), ApproveString(quantity.formatNumber(0))),
                bottomLeft = Pair(ApproveString("Fiyat"),
                        ApproveString(if (selectedOrderType == TebViopOrderType.LMT)
                            price.formatNumber(selectedContract?.getDigitCount() ?: 4) else "-")),
                topRight = Pair(ApproveString("Geçerlilik"), ApproveString(selectedValidityType.name)),
                bottomRight = if (TebViopValidityType.TAR == selectedValidityType)
                    Pair(ApproveString("Geçer.Tarih"),
                            ApproveString(DateFormatter.format(selectedDate!!, "DD.MM.YYYY"))) else showConditionInfo(),
                bottomLeft2 = if (TebViopValidityType.TAR == selectedValidityType) showConditionInfo() else null,
                subEntities = if (isChainOrderEnabled) {
                    // Chain items take precedence over condition items, matching the flag order
                    // used in validateChainOrder.
                    chainOrderHelper.approve()
                } else if (isConditionOrderEnabled) {
                    conditionOrderHelper.approve() ?: ArrayList()
                } else {
                    ArrayList()
                },
                isInChain = isChainOrderEnabled,
                isConditionOrder = isConditionOrderEnabled
        )
    }

    /**
     * Wraps a one-shot depth request in a Single: the first response stops the helper and resolves
     * the Single. A NOT_AUTHORIZED status becomes an error carrying a bare Throwable.
     */
    private fun requestSymbolDepth(c: TradeContractDetail) = Single.create<SymbolDepthData> { emitter ->

        var depthRequest: SymbolDepthHelper? = null
        // Declared as a nullable var first so that the listener created in the same call can stop
        // the helper that owns it.
        depthRequest = SymbolDepthHelper.create(
                c,
                lifecycleOwner,
                object : SymbolDepthListener {
                    override fun onDepth(requestResult: ResponseStatus, symbolDepth: SymbolDepthData) {
                        if (requestResult != ResponseStatus.NOT_AUTHORIZED) {
                            depthRequest?.stop()
                            // The disposal checks keep a late callback from emitting into a Single
                            // that was already disposed in showContract.
                            if (!emitter.isDisposed) emitter.onSuccess(symbolDepth)
                        } else {
                            depthRequest?.stop()
                            if (!emitter.isDisposed) emitter.onError(Throwable())
                        }
                    }

                    override fun onComplete() {}
                })

        // An explicitly denied permission stops the helper without loading, and the Single then
        // never emits.
        if (c.getDepthPermission()?.isPermitted() == false) {
            depthRequest?.stop()
        } else {
            depthRequest?.load(c.getDepthPermission())
        }
    }

    private fun isDepthPermitted(c: TradeContractDetail): Boolean {
        // A contract without permission info counts as permitted here, unlike loadDepth, which
        // requires an explicit true.
        return c.getDepthPermission()?.isPermitted() ?: true
    }

    fun isDetailShown() = isDetailShown

    fun setBuySellType(buySellType: BuySellType) {
        this.buySellType = buySellType
    }

    fun setQuantity(number: Double?) {
        // Null, zero and NaN all become 0.0, which validateInput still rejects as a missing
        // quantity.
        this.quantity = if (number.isNullOrZeroOrNaN()) 0.0 else number
    }

    fun setDate(date: FDate) {
        selectedDate = date
        viewable.setDateText(DateFormatter.format(date, "DD.MM.YYYY"))
    }

    /**
     * Keeps at most one live depth stream, because the previous one is disposed before any checks
     * run.
     */
    private fun loadDepth(selectedContract: TradeContractDetail?) {

        depthDisposable?.dispose()

        if (selectedContract == null) {
            return
        }

        // Missing permission info also skips the stream.
        if (selectedContract.getDepthPermission()?.isPermitted() != true) {
            return
        }

        // Each subscription creates a new DepthLoop for this one contract after stopping the
        // previous loop. Every received page emits only its last item, and failures are ignored.
        val disposable = Observable.create<SymbolDataItem> { emitter ->

                    depthLoop?.stopLoop()

                    if (selectedContract != null) {
                        depthLoop = DepthLoop.create(lifecycleOwner, object : DepthListener {
                            override fun onDataReceived(e: ErrorResponse?, page: SymbolDataResponse?) {
                                page?.getItems()?.lastOrNull()?.let(emitter::onNext)
                            }

                            override fun onFailure(e: ErrorResponse?, s: String?) {
                            }
                        }, listOf(selectedContract))
                        // Requests these named fields from the loop; showSymbolData receives the
                        // resulting items.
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

        // Errors are swallowed, so a failing stream simply stops updating the symbol data.
        depthDisposable = disposable
                .observeDefaultThread()
                .subscribe({ viewable.showSymbolData(it) }, { })
    }

    fun setOrderType(orderType: String) {
        // Names that match no known order type are ignored and leave the form unchanged.
        allOrderTypes.firstOrNull { it.name == orderType }?.let {
            selectedOrderType = it

            when (it) {
                // LMT restores every validity type, selects the last one and makes sure a price is
                // shown.
                TebViopOrderType.LMT -> {
                    validityTypes.clear()
                    validityTypes.addAll(allValidityTypes)
                    viewable.setValidityTypes(validityTypes.map { it.name })
                    selectedValidityType = validityTypes.last()
                    viewable.setValidityTypeText(selectedValidityType.name)

                    when {
                        // An existing price is shown again with the contract's digit count, or 3
                        // without a contract; otherwise a default price is taken from the
                        // contract.
                        price != null -> {
                            val fnumber = FNumber.create(price!!).apply {
                                setDigitCount(selectedContract?.getDigitCount() ?: 3)
                            }
                            viewable.showPriceText(fnumber.toString())
                        }

                        selectedContract != null -> {
                            price = priceForOrder(selectedContract!!).getValue()
                            viewable.showPriceText(priceForOrder(selectedContract!!).getDisplay())
                        }
                    }
                    viewable.setPriceVisibility(ViewVisibility.VISIBLE)
                }

                // PYS allows only KIE and GIE validity and, since the last entry is selected,
                // switches the validity to GIE. The price and date rows are hidden.
                TebViopOrderType.PYS -> {
                    validityTypes.clear()
                    validityTypes.add(TebViopValidityType.KIE)
                    validityTypes.add(TebViopValidityType.GIE)
                    viewable.setValidityTypes(validityTypes.map { it.name })
                    selectedValidityType = validityTypes.last()
                    viewable.setValidityTypeText(selectedValidityType.name)
                    viewable.setPriceVisibility(ViewVisibility.GONE)
                    viewable.setDateVisibility(ViewVisibility.GONE)
                }

                // PYSLMT keeps all validity types but hides price and date, and submitOrder sends
                // a price of 0.0 for it.
                TebViopOrderType.PYSLMT -> {
                    validityTypes.clear()
                    validityTypes.addAll(allValidityTypes)
                    viewable.setValidityTypes(validityTypes.map { it.name })
                    selectedValidityType = validityTypes.last()
                    viewable.setValidityTypeText(selectedValidityType.name)
                    viewable.setPriceVisibility(ViewVisibility.GONE)
                    viewable.setDateVisibility(ViewVisibility.GONE)
                }
            }
        }
    }

    /**
     * Text that FNumber cannot turn into a number clears both the stored price and the field. A
     * valid value is stored without rewriting the field, so the user's text stays as typed.
     */
    fun setPrice(text: String) {

        val prc = FNumber.create(text)

        prc.doubleValue().let {

            if (it.isNullOrNaN()) {
                price = null
                viewable.showPriceText("")
            } else {
                price = it
            }
        }
    }

    fun setSymbolTab(b: Boolean) {
        isAfterHours = b
    }

    /**
     * An unknown name keeps the current validity, but the date row below is still updated for it.
     */
    fun setValidityType(validityType: String) {

        allValidityTypes.firstOrNull { it.name == validityType }.let {
            if (it != null) {
                selectedValidityType = it
            }
        }


        // Only TAR orders show the date row, with the chosen date or the placeholder text.
        if (TebViopValidityType.TAR == selectedValidityType) {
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

    /**
     * Turning condition mode on requires a loaded contract and switches chain mode off, so the two
     * never run together. Turning it off keeps the helper's state.
     */
    fun toggleConditionOrder() {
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
                viewable.showContractDetailFor(it, buySellType)
            }
        }
    }

    fun submitChainOrder() {
        // Uses the stricter validation that also rejects dated (TAR) validity.
        if (!validateChainOrder(true)) return
        // Chain items are only built from a limit order with GUN validity; every other combination
        // shows the message below.
        if (selectedOrderType == TebViopOrderType.LMT
                && selectedValidityType == TebViopValidityType.GUN) {
            viewable.showChainOrder(ChainOrderItem(
                    tradeContractCode = selectedContract?.getCode(),
                    tradeContractDisplayCode = selectedContract?.getDisplayCode(),
                    tradeContractServerCode = selectedContract?.getCloudCode(),
                    tradeContractDigitCount = selectedContract?.getDigitCount(),
                    tradeContractBoard = selectedContract?.getBoard(),
                    buySellType = buySellType,
                    orderTypeId = selectedOrderType.key,
                    amount = quantity,
                    price = price,
                    validityKey = selectedValidityType.key,
                    expireDate = formatOrDefault(selectedDate, "YYYYMMDD", ""),
                    afterHoursSession = isAfterHours))
        } else {
            viewable.showMessage("Zincir Emir Eklemek için Fiyat Tipini Limit, Geçerliliği Günlük seçmelisiniz.", StatusType.ERROR)
        }
    }

    fun showConditionOrderInfo() {
        viewable.showNote(portalProperty.labels.getLabel("condition_order_info"))
    }

    /**
     * Returns the after-hours row for the approval view, or null when the regular session is
     * selected.
     */
    private fun showConditionInfo(): Pair<ApproveString, ApproveString>? {
        return when {
            isAfterHours -> Pair(
                    ApproveString("Akşam Seansı"),
                    ApproveString("Evet")
            )

            else -> null
        }
    }

    /**
     * Runs the given block with the condition helper as receiver, so the view can change condition
     * state that buildOrderInfo and submitOrder later read.
     */
    fun applyConditionHelper(function: OrderFormState.() -> Unit) {
        conditionOrderHelper.function()
    }

    fun showSymbol(symbol: Symbol) {

        viewable.showLoading(ViewVisibility.VISIBLE)

        // Cancelling first stops an earlier request, so its result does not arrive after this
        // symbol's load has started. The result comes back through contractDetailCallback.
        tradeContractDetailHelper.cancel()
        tradeContractDetailHelper.setSymbol(symbol)
        tradeContractDetailHelper.load()

        viewable.hideDetail()
        viewable.hideConditionOrder()
        viewable.setDateVisibility(ViewVisibility.GONE)
    }

    /**
     * Chooses the default price from the trade settings. Buy and sell prices fall back to the last
     * trade price when they are missing, zero or NaN, so BUY_PRICE with a buy price of 0 yields
     * the last price.
     */
    private fun priceForOrder(c: TradeContractDetail): TradePrice {
        return when (tradeOptionsHelper.getViopDefaultPrice()) {
            PriceType.BUY_PRICE ->
                if (c.getBuyTradePrice()?.getValue().isNullOrZeroOrNaN()) c.getLastTradePrice() else c.getBuyTradePrice()

            PriceType.SELL_PRICE ->
                if (c.getSellTradePrice()?.getValue().isNullOrZeroOrNaN()) c.getLastTradePrice() else c.getSellTradePrice()

            else -> c.getLastTradePrice()
        }
    }

    // Decided by the selected contract's type; "O" marks an option contract.
    private fun TradeContractDetail.isOption(): Boolean {
        // At its only call site in showContract, selectedContract has just been set to the
        // receiver. A missing type gives an empty string and so counts as not an option.
        val futureOpsiyonType = selectedContract?.getFutureOpsiyonType() ?: ""
        return futureOpsiyonType == "O"
    }

    /**
     * conditionOrderTabSelected carries the depth-permission result and decides whether bid and
     * ask amounts are fetched.
     */
    private fun showContract(c: TradeContractDetail, conditionOrderTabSelected: Boolean) {

        // Set first, because isOption, setOrderType and the later helpers all read this field.
        selectedContract = c

        viewable.setDetailButtonState(ViewVisibility.VISIBLE)
        viewable.setBuySellState(ViewVisibility.VISIBLE)
        viewable.setQuantityState(ViewVisibility.VISIBLE)
        viewable.setOrderTypeState(ViewVisibility.VISIBLE)
        viewable.setValidityState(ViewVisibility.VISIBLE)
        viewable.setConditionOrderButtonState(ViewVisibility.VISIBLE)
        viewable.setChainOrderButtonState(ViewVisibility.VISIBLE)
        viewable.setSymbolLabel(0, c.getDisplayCode() + " - " + c.getDisplayDesc())
        viewable.showPriceLevels(c.getDigitCount(), c.getPriceList())

        // The price text passed to the constructor is used once and then cleared, so later
        // contracts get the default price from priceForOrder.
        initialPriceText?.let {
            setPrice(it)
            viewable.showPriceText(it)
            initialPriceText = null
        } ?: run {
            setPrice(priceForOrder(c).getDisplay())
            viewable.showPriceText(priceForOrder(c).getDisplay())
        }

        // Options only allow limit orders; other contracts get the full lists back.
        if (c.isOption()) {
            orderTypes.clear()
            orderTypes.add(TebViopOrderType.LMT)
            validityTypes.clear()
            validityTypes.addAll(allValidityTypes)
        } else {
            orderTypes.clear()
            orderTypes.addAll(allOrderTypes)
            validityTypes.clear()
            validityTypes.addAll(allValidityTypes)
        }

        // If the previous selection is not allowed for this contract, the last allowed entry is
        // used instead.
        if (!orderTypes.contains(selectedOrderType)) {
            selectedOrderType = orderTypes.last()
        }

        if (!validityTypes.contains(selectedValidityType)) {
            selectedValidityType = validityTypes.last()
        }

        // The expiry date is cleared so a date chosen for the previous contract is not carried
        // over.
        selectedDate = null

        // Refreshes the visibility of the date row for the kept or replaced validity type.
        setValidityType(selectedValidityType.name)

        viewable.setOrderTypes(orderTypes.map { it.name })
        viewable.setValidityTypes(validityTypes.map { it.name })
        viewable.setOrderTypeText(selectedOrderType.name)
        viewable.setValidityTypeText(selectedValidityType.name)
        viewable.clearSymbolData()

        // Pairs the contract with its portfolio entry; a lookup failure turns into
        // TebPortfolioItem.empty, so the stock shows "-" instead of an error.
        Single.zip(
                Single.just(c)
                        .subscribeOn(Schedulers.io()),
                getPortfolioItem(c)
                        .onErrorReturn { TebPortfolioItem.empty }
                        .subscribeOn(Schedulers.io()),
                BiFunction<
                        TradeContractDetail,
                        TebPortfolioItem,
                        Pair<TradeContractDetail, TebPortfolioItem>> { o, t1 ->
                    o to t1
                })
                .subscribeDefaultThread()
                .subscribe(
                        { i ->
                            viewable.hideLoading()
                            viewable.hideLoading()
                            viewable.showContractDetail(i.first)
                            if (TebPortfolioItem.empty == i.second) {
                                viewable.setStockText("-")
                            } else {
                                viewable.setStockText(FNumber.create(i.second.stock).toStringIntegerTR())
                            }
                            // Disposes any depth-amount request still running for an earlier
                            // contract.
                            subscription?.dispose()
                            if (conditionOrderTabSelected) {
                                subscription = requestSymbolDepth(c)
                                        .map { depth ->
                                            var buyAmount = "-"
                                            var sellAmount = "-"
                                            // Finds the depth levels whose buy or sell value
                                            // equals the contract's current buy or sell price. For
                                            // a buy price of 12.5 and a level with value "12.5"
                                            // and amount "300", the buy side shows "300"; later
                                            // matches overwrite earlier ones, and no match leaves
                                            // "-".
                                            for (level in depth.getSymbolDepthLevelItemList()) {
                                                if (FNumber.create(level.getValueBuy()).doubleValue() == c.getBuyPrice()) {
                                                    buyAmount = level.getAmountBuy()
                                                }
                                                if (FNumber.create(level.getValueSell()).doubleValue() == c.getSellPrice()) {
                                                    sellAmount = level.getAmountSell()
                                                }
                                            }
                                            buyAmount to sellAmount
                                        }
                                        .subscribeDefaultThread()
                                        .subscribe(
                                                { viewable.showDepthInfo(it.first, it.second) },
                                                { viewable.handleError(it) }
                                        )
                            }
                        },
                        { viewable.handleError(it) }
                )

        // Re-applies an open chain form to the new contract.
        if (isChainOrderEnabled) {
            viewable.showChainOrder(c)
        }

        loadDepth(c)
    }

    private fun getPortfolioItem(c: TradeContractDetail): Single<TebPortfolioItem> {
        // The first holding whose symbol code matches is used; if none matches, ParseException is
        // thrown, which showContract maps to the empty item.
        return portfolioInteractor.getPortfolioItems()
                .map { it.find { it.symbol.getCode() == c.getCode() } ?: throw ParseException() }
    }

}
