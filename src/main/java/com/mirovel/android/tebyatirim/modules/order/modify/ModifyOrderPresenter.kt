/*
 * Drives a form for changing an order that is already placed, which arrives as either a daily
 * order or an advance order item. Each original value is read from whichever of the two is
 * present, the daily order first, with fixed defaults when neither is. initView must run first. It
 * fills the view from the original order, applies the original order and validity types, and loads
 * contract detail for the price picker. The view then reports edits through the public setters,
 * and each one compares the edited state with the originals to enable or disable the update
 * action. submit validates the input, then either shows a confirmation listing the changed fields
 * or calls modifyOrder, which sends the change through the order service.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.model.order.TebViopOrderType
import com.mirovel.android.tebyatirim.model.order.TebViopValidityType
import com.mirovel.android.tebyatirim.model.order.ViopOrder
import com.mirovel.android.tebyatirim.modules.order.approve.ApproveString
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.ViopAdvanceOrderItem
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults
import com.mirovel.android.tebyatirim.uikit.StatusType
import e.a.a.a.tradeview.ContractDetailListener
import e.a.a.a.tradeview.ContractDetailLoader
import app.resources2.date.util.DateUtilities
import app.resources2.common.date.FDate
import app.resources2.model.number.FNumber
import app.resources2.service.request.ResponseStatus
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.formatOrDefault
import app.ui.helpers.subscribeDefaultThread
import app.ui.helpers.toDate
import app.storage.formatNumber
import app.storage.isNullOrZero
import app.storage.isNullOrZeroOrNaN
import io.reactivex.Single
import io.reactivex.functions.Consumer

/**
 * orderIndex is only passed on as the chain order degree. showExtraFields turns on the chain
 * display in the confirmation and makes initView clear the form.
 */
class ModifyOrderPresenter(private val dailyOrder: TebViopDailyOrder?,
                           private val advanceOrderItem: ViopAdvanceOrderItem?,
                           private val orderIndex: Int,
                           private val viewable: ViopOrderModifyView,
                           private val viopOrderInteractor: TebViopOrderService,
                           private val showExtraFields: Boolean,
                           futureTypeHelper: OrderTypeRepository,
                           private val tradeOptionsHelper: SettingsDefaults,
                           private val tebUser: SessionState,
                           private val lifecycleOwner: LifecycleOwner) {

    /**
     * Order-type names coming from the view are matched against this list, and a name that is not
     * in it is ignored.
     */
    private val orderTypes = futureTypeHelper.getViopOrderTypes()
    private val validityTypes = futureTypeHelper.getViopValidityTypes()
    /**
     * A working copy that selectOrderType narrows or restores per order type, while validityTypes
     * stays the full list.
     */
    private val currentValidityTypes = ArrayList(validityTypes)

    /**
     * These defaults only hold until initView copies the original order and validity types in.
     */
    private var orderType: TebViopOrderType = TebViopOrderType.LMT
    private var validityType: TebViopValidityType = TebViopValidityType.GUN

    /**
     * Starts at the original price and quantity, so a freshly opened form compares as unchanged
     * and updateSubmitState keeps the update action disabled.
     */
    private var price: Double? = orderPrice
    private var quantity = orderQuantity
    private var contractDetail: TradeContractDetail? = null

    /**
     * originalExpireDate is fixed once in init, and expireDate is the edited copy that the date
     * picker changes.
     */
    private val originalExpireDate: FDate
    private var expireDate: FDate

    private val buySellType: BuySellType
        get() = dailyOrder?.mBuySellType ?: advanceOrderItem?.side ?: BuySellType.BUY

    private val orderCode: String
        get() = dailyOrder?.mCode ?: advanceOrderItem?.symbolCode ?: ""

    private val expireDateOrDefault: FDate
        get() {
            // The daily order keeps its expiry as text in the data map, parsed as day.month.year.
            // If that is missing, the advance item's end date is used, and failing both, the
            // current date.
            val dailyOrderDate = dailyOrder?.dataMap?.get("ExpireDate")?.toDate("dd.MM.yyyy")
            return dailyOrderDate ?: advanceOrderItem?.endDate?.toDate("dd.MM.yyyy") ?: DateUtilities.now()

        }

    private val orderId: String
        get() = dailyOrder?.orderId ?: advanceOrderItem?.dataMap?.get("VIPOrderID") ?: ""

    private val dailyOrderType: TebViopOrderType
        get() = dailyOrder?.orderType ?: advanceOrderItem?.tebOrderType ?: TebViopOrderType.LMT

    private val orderPrice: Double
        get() = dailyOrder?.price ?: advanceOrderItem?.orderPrice ?: 0.0

    /**
     * For a daily order this is the remaining quantity, not the quantity first entered, so a
     * partly filled order is modified from what is left.
     */
    private val orderQuantity: Int
        get() = dailyOrder?.remainingQty ?: advanceOrderItem?.orderQty ?: 0

    private val dailyOrderSymbol: Symbol
        get() = dailyOrder?.symbol ?: advanceOrderItem?.symbol ?: Symbol.EMPTY

    private val dailyOrderValidityType: TebViopValidityType
        get() = dailyOrder?.validityType ?: advanceOrderItem?.tebValidityType ?: TebViopValidityType.GUN

    /**
     * This is a getter, so every read builds a new Single and a new loader. Only the first
     * successful result is used, because onPartialDetail is ignored and a null result becomes an error.
     */
    private val contractDetailSingle: Single<TradeContractDetail>
        get() = Single.create { emitter ->
            val loader = ContractDetailLoader.create(lifecycleOwner, object : ContractDetailListener {
                override fun onSuccess(data: TradeContractDetail?) {
                    if (data != null) {
                        emitter.onSuccess(data)
                    } else {
                        emitter.onError(ServerException("Sembol bilgisi alınamadı"))
                    }
                }

                override fun onPartialDetail(partialContractDetail: TradeContractDetail?) {}
                override fun onError(status: ResponseStatus?) {
                    emitter.onError(ServerException("Sembol bilgisi alınamadı"))
                }

                override fun onComplete() {

                }
            })

            // The symbol must be set before load so that the loader fetches detail for the order's
            // own contract.
            loader.setSymbol(dailyOrderSymbol)
            loader.load()
        }

    /**
     * Runs after the property initializers above it, and dailyOrder and advanceOrderItem are
     * already set from the constructor, so the expiry getter can read them.
     */
    init {
        originalExpireDate = expireDateOrDefault
        expireDate = originalExpireDate
    }

    private val userSymbolCode = tebUser.symbolCode

    /**
     * Each ApproveString carries the original value plus a flag that is true when the edit differs
     * from it, so the dialog can mark the changed cells.
     */
    private fun showChangeSummary() {
        if (tradeOptionsHelper.isViopShowConfirmation()) {
            val selectedOrder = OrderApproveEntity(
                    ApproveString(orderCode),
                    buySellType,
                    if (buySellType == BuySellType.BUY) "AL" else "Sat",
                    priceType = ApproveString(dailyOrderType.name, orderType != dailyOrderType),
                    topLeft = ApproveString("Adet") to ApproveString(formatNumber(orderQuantity), orderQuantity != quantity),
                    topRight = ApproveString("Fiyat") to ApproveString(if (dailyOrderType == TebViopOrderType.LMT) formatNumber(orderPrice, 3) else "-", if (dailyOrderType == TebViopOrderType.LMT) orderPrice != price else dailyOrderType != orderType),
                    bottomLeft = ApproveString("Geçerlilik") to ApproveString(dailyOrderValidityType.name, dailyOrderValidityType != validityType),
                    bottomRight = if (validityType == TebViopValidityType.TAR) {
                        // The expiry cell exists only when the chosen validity is TAR. It shows
                        // the original date and is flagged when the formatted dates differ.
                        ApproveString("Geçer. Tarihi") to ApproveString(DateUtilities.format(originalExpireDate, "DD.MM.YYYY"), originalExpireDate.formatOrDefault("DD.MM.YYYY", "") != expireDate.formatOrDefault("DD.MM.YYYY", ""))
                    } else null,
                    subEntities = ArrayList(),
                    isInChain = showExtraFields,
                    showAmountView = showExtraFields,
                    chainOrderDegree = orderIndex
            )

            // Holds label and new value pairs for fields that differ. Changing only the quantity
            // from 10 to 15 gives one entry, the new-quantity label with 15 formatted.
            val changedFields = ArrayList<Pair<String, String>>()
            if (dailyOrderType != this.orderType) {
                changedFields.add("Yeni Emir Tipi" to (this.orderType.name ?: ""))
            }

            if (orderQuantity != quantity) {
                changedFields.add("Yeni Adet" to formatNumber(quantity))
            }

            if (orderPrice != price) {
                changedFields.add("Yeni Fiyat" to (price?.let { formatNumber(it, 3) } ?: ""))
            }

            if (dailyOrderValidityType != this.validityType) {
                changedFields.add("Yeni Geçerlilik" to (this.validityType.name ?: ""))
            }

            // Dates are compared by formatted text, so two instants on the same day count as
            // unchanged.
            if (originalExpireDate.formatOrDefault("DD.MM.YYYY", "") != expireDate.formatOrDefault("DD.MM.YYYY", "")) {
                changedFields.add("Yeni Geçer. Tarihi" to DateUtilities.format(expireDate, "DD.MM.YYYY"))
            }

            viewable.showConfirmDialog(listOf(selectedOrder), changedFields)
        } else {
            // With confirmation turned off in settings, the order is sent at once and no approve
            // view is passed.
            modifyOrder()
        }
    }

    /**
     * Choosing an order type always resets the validity to the first allowed option, so any
     * earlier validity choice is lost.
     */
    fun selectOrderType(orderType: String) {
        this.orderTypes.find { it.name == orderType }?.let {
            this.orderType = it

            when (it) {
                TebViopOrderType.LMT -> {
                    this.currentValidityTypes.clear()
                    this.currentValidityTypes.addAll(validityTypes)
                    viewable.setValidityOptions(this.currentValidityTypes.map { it.sid })
                    val first = this.currentValidityTypes.first()
                    this.validityType = first
                    viewable.setValidity(first?.sid ?: "")
                    // price
                    if (price != null) {
                        // Keeps the price already held, formatted with the contract's digit count,
                        // or 3 decimals before contract detail has loaded.
                        viewable.setPriceSelectValue(FNumber.create(price!!).apply { setDigitCount(contractDetail?.digitCount ?: 3) }.toString())
                    } else {
                        contractDetail?.let {
                            // Falls back to the contract's last trade price only when no price is
                            // held and contract detail has already arrived.
                            price = it.lastTradePrice.value
                            viewable.setPriceSelectValue(it.lastTradePrice.display)
                        }
                    }

                    viewable.setPriceSelectVisible(true)
                }
                // This type allows only the KIE and GIE validities and hides price entry. The
                // stored price is kept, but modifyOrder sends 0 for any type other than LMT.
                TebViopOrderType.PYS -> {
                    this.currentValidityTypes.clear()
                    this.currentValidityTypes.add(TebViopValidityType.KIE)
                    this.currentValidityTypes.add(TebViopValidityType.GIE)

                    viewable.setValidityOptions(this.currentValidityTypes.map { it.sid })
                    val first = this.currentValidityTypes.first()
                    this.validityType = first
                    viewable.setValidity(first?.sid ?: "")

                    viewable.setPriceSelectVisible(false)
                }
                // Offers the full validity list, as LMT does, but hides the price field.
                TebViopOrderType.PYSLMT -> {
                    this.currentValidityTypes.clear()
                    this.currentValidityTypes.addAll(validityTypes)
                    viewable.setValidityOptions(this.currentValidityTypes.map { it.sid })
                    val first = this.currentValidityTypes.first()
                    this.validityType = first
                    viewable.setValidity(first?.sid ?: "")
                    
                    viewable.setPriceSelectVisible(false)
                }
            }

        }

        // Runs even when the name matched nothing, so the update state is always brought up to
        // date.
        updateSubmitState()
    }

    fun setPrice(price: String) {
        // The text is parsed through FNumber before it is compared with the original price.
        this.price = FNumber.create(price).toDouble()
        updateSubmitState()
    }

    fun initView() {
        // Set before selectOrderType so the chosen type is the original one.
        orderType = dailyOrderType

        viewable.showSymbolCode(userSymbolCode)
        viewable.setMainOrderHeaderLeft(orderCode)
        viewable.setMainOrderHeaderRight(if (buySellType == BuySellType.BUY) "AL / ${dailyOrderType.name}" else "SAT / ${dailyOrderType.name}")
        viewable.setMainOrderIndicatorColor(
                if (buySellType == BuySellType.BUY) R.color.shamrock_two else
                    if (buySellType == BuySellType.SELL) R.color.vermillion else 0)

        val symbol = dailyOrderSymbol
        viewable.showSymbol(symbol)
        val types = this.orderTypes.map { it.name }

        viewable.setOrderTypeOptions(types)

        viewable.setMainOrderBottomLeftLabel("Geçerlilik")

        viewable.setMainOrderTopRightLabel("Fiyat")
        viewable.setMainOrderTopRightValue(FNumber.create(orderPrice).apply { setDigitCount(dailyOrderSymbol.digitCount) }.toString())

        viewable.setMainOrderTopLeftLabel("Adet")
        viewable.setMainOrderTopLeftValue(quantity.toString())

        viewable.setMainOrderBottomRightLabel("")
        viewable.setMainOrderBottomRightValue("")

        viewable.collapseMainOrder()

        viewable.setAmountValue2(quantity)
        // selectOrderType resets the validity to the first option, so the original validity is
        // restored right after it and applied through selectValidityType.
        selectOrderType(orderType.name ?: "")
        viewable.setOrderType(orderType.sid)

        validityType = dailyOrderValidityType
        selectValidityType(validityType.sid)
        viewable.setMainOrderBottomLeftValue(validityType.name)
        viewable.setValidity(validityType.sid)

        // For a PYS order whose validity is not TAR, the order-type choice is narrowed to PYS
        // alone.
        if (orderType == TebViopOrderType.PYS && validityType != TebViopValidityType.TAR) {
            this.viewable.setOrderTypeOptions(mutableListOf(TebViopOrderType.PYS.name))
        }

        // In chain mode the prefilled inputs and main-order summary are cleared, and the chain
        // degree is shown.
        if (showExtraFields) {
            this.viewable.clearInputs()
            this.viewable.resetForm()
            this.viewable.clearMainOrder()
            this.viewable.setChainOrderDegree2(orderIndex)
        }

        // show advance order condition
        advanceOrderItem?.apply {
            // A trigger price type of 5 picks the first comparison label, and any other value
            // picks the second.
            viewable.showOrderDetails(R.drawable.icon_condition,
                    symbolCode,
                    if (triggerPriceType == 5) "Büyük Eşit" else "Küçük Eşit",
                    formatNumber(triggerPrice, this.symbol.digitCount))
        }

        // The progress indicator is dismissed on success, and errors are routed to ErrorConsumer
        // with the view.
        viewable.showProgress()
        contractDetailSingle
                .subscribeDefaultThread()
                .subscribe(Consumer {
                    viewable.dismissProgress()
                    contractDetail = it
                    viewable.setPriceSelectData(it.digitCount, it.priceList)
                    // An edited or original price wins over the contract's last price, which is
                    // shown only when no price is held.
                    if (price != null) {
                        viewable.setPriceSelectValue(FNumber.create(price ?: 0.0).toString())
                    } else {
                        viewable.setPriceSelectValue(FNumber.create(it.lastPrice).toString())
                    }

                }, ErrorConsumer<Any>(viewable))
    }

    fun submit() {
        if (validateInput()) {
            showChangeSummary()
        }
    }


    /**
     * The lookup uses the full list, not currentValidityTypes. An unknown sid keeps the current
     * validity, but the date visibility and update state are still refreshed.
     */
    fun selectValidityType(validityType: String) {
        this.validityTypes.find { it.sid == validityType }?.apply {
            this@ModifyOrderPresenter.validityType = this
        }

        if (TebViopValidityType.TAR == this.validityType) {
            viewable.setDateVisible(true)
            // For TAR the current expiry, initially the original one, is kept and shown. The date
            // field is hidden for every other validity.
            val expireDate = expireDate ?: DateUtilities.now().plusDay(1)
            this@ModifyOrderPresenter.expireDate = expireDate
            viewable.setDate(DateUtilities.format(expireDate, "DD.MM.YYYY"))
        } else {
            viewable.setDateVisible(false)
        }

        updateSubmitState()
    }

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
        updateSubmitState()
    }


    /**
     * Only a failing check reaches the view, as an error message. A passing one returns true with
     * no message.
     */
    private fun validateInput(): Boolean {
        val result = checkInputValidity()
        var message = ""
        message += result.second
        if (!result.first) {
            viewable.showMessage(message, StatusType.ERROR)
        }
        return result.first
    }

    /**
     * Quantity is checked first. Price is required only for LMT, so quantity 5 with PYS and price
     * 0 is valid.
     */
    private fun checkInputValidity(): Pair<Boolean, String> {
        if (quantity.isNullOrZero()) {
            return false to "Lütfen adet giriniz.\n"
        } else if (orderType == TebViopOrderType.LMT && price.isNullOrZeroOrNaN()) {
            return false to "Lütfen fiyat giriniz.\n"
        }
        return true to ""
    }

    private fun updateSubmitState() {
        // The update action is enabled when any field differs from the original. The expiry date
        // counts only while the validity is TAR, so moving from TAR to GUN enables it through the
        // validity change alone.
        if (orderType != dailyOrderType ||
                (validityType != dailyOrderValidityType) ||
                (price != orderPrice) ||
                (quantity != orderQuantity) ||
                (validityType == TebViopValidityType.TAR && (
                        originalExpireDate.formatOrDefault("DD.MM.YYYY", "") != expireDate.formatOrDefault("DD.MM.YYYY", "")))) {
            viewable.enableUpdate()
        } else {
            viewable.disableUpdate()
        }
    }

    fun setExpireDate(date: FDate) {
        // The date is shown in the view and then the update state is re-evaluated.
        expireDate = date
        viewable.setDate(DateUtilities.format(date, "DD.MM.YYYY"))
        updateSubmitState()
    }

    fun showDatePicker() {
        // Passes the current expiry and tomorrow's date to the view.
        viewable.showPriceRange(expireDate, DateUtilities.now().plusDay(1))
    }

    @SuppressLint("CheckResult")
    fun modifyOrder(orderApproveView: OrderApproveView? = null) {
        with(viewable) {
            showProgress()
            orderApproveView?.hideLoading()
            // The market code comes only from a daily order's data map, so an advance order item
            // always sends an empty code.
            val marketCode = dailyOrder?.dataMap?.get("MarketCode")?.let { if (it.isNotEmpty()) it else "" } ?: ""
            // The price is sent only for LMT, and the expiry date only for TAR, formatted as year,
            // month, day. The boolean tells the service whether this is an advance order.
            viopOrderInteractor
                    .placeOrder(ViopOrder(
                            "G",
                            orderCode,
                            buySellType.type,
                            quantity,
                            if (orderType == TebViopOrderType.LMT) price ?: 0.0 else 0.0,
                            orderType.key,
                            validityType.key,
                            if (validityType == TebViopValidityType.TAR) expireDate.formatOrDefault("YYYYMMDD", "") else "",
                            advanceOrderItem != null,
                            marketCode,
                            orderId
                    ))
                    .subscribeDefaultThread()
                    .subscribe(Consumer { result ->
                        orderApproveView?.apply { dismiss() }
                        // On success the approve view is closed and the service's result message
                        // is shown.
                        viewable.dismissProgress()
                        viewable.showSuccessMessage(result.message)
                    }, Consumer<Throwable> {
                        orderApproveView?.apply { showLoading() }
                        // On failure progress is dismissed and the error goes to the view's
                        // handleError, while the approve view stays open.
                        viewable.dismissProgress()
                        handleError(it)
                    })
        }
    }
}
