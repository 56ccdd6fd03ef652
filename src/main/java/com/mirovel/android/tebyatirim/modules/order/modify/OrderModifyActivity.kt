/*
 * Base screen for editing an existing order: it installs a single layout, starts every optional
 * form section hidden, and exposes setters and listener hooks that subclasses call to fill in and
 * reveal only the sections their order needs. Values flow in through the setters, and user edits
 * flow back out through the listener setters into subclass callbacks. The cancel button finishes
 * the activity, and the update button hands control to the abstract onUpdateClicked. The bound
 * views are the only state, including two OrderApproveView cards for a main order and a sub-order.
 * The setters act on views from the layout installed in onCreate, so they run after it.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources2.common.date.FDate
import app.storage.bindView
import app.symbolsearch.contract.BaseActivity
import app.ui.helpers.setGone
import app.ui.helpers.setSuperEnabled
import app.ui.helpers.setVisible
import app.ui.helpers.showDatePickerDialog
import app.ui.helpers.toFDate
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.order.AmountSelectView
import com.mirovel.android.tebyatirim.modules.order.LastBuySellView
import com.mirovel.android.tebyatirim.modules.order.PriceSelectView
import com.mirovel.android.tebyatirim.uikit.SelectedLeftRightView
import com.mirovel.android.tebyatirim.uikit.SelectedUpDownView
import cv.StateLayout

/**
 * Abstract base screen for modifying an order. Subclasses implement onUpdateClicked and drive
 * every optional section through the setters below, since onCreate starts them all hidden.
 */
abstract class OrderModifyActivity : BaseActivity() {

    private val textViewTitle by bindView<TextView>(R.id.activityOrderModify_textView_title)
    private val textViewCancel by bindView<TextView>(R.id.activityOrderModify_textView_cancel)
    private val stateLayout by bindView<StateLayout>(R.id.activityOrderModify_stateLayout)
    private val imageViewSubHeaderIcon by bindView<ImageView>(R.id.activityOrderModify_imageView_subHeaderIcon)
    private val viewSubHeaderContainer by bindView<View>(R.id.activityOrderModify_view_subHeaderContainer)
    private val textViewSubHeader by bindView<TextView>(R.id.activityOrderModify_textView_subHeader)
    private val lastBuySellView by bindView<LastBuySellView>(R.id.activityOrderModify_lastBuySellView)
    private val orderApproveViewMainOrder by bindView<OrderApproveView>(R.id.activityOrderModify_orderApproveView_mainOrder)
    private val orderApproveViewSubOrder by bindView<OrderApproveView>(R.id.activityOrderModify_orderApproveView_subOrder)
    private val viewPriceSelectViewContainer by bindView<View>(R.id.activityOrderModify_linearLayout_priceSelectViewContainer)
    protected val priceSelectView by bindView<PriceSelectView>(R.id.activityOrderModify_priceSelectView)
    private val viewOrderTypeContainer by bindView<View>(R.id.activityOrderModify_linearLayout_orderTypeContainer)
    /**
     * Public, unlike most fields, so code outside the class can reach the order-type picker
     * directly instead of going through the setters below.
     */
    val selectedLeftRightViewOrderType by bindView<SelectedLeftRightView>(R.id.activityOrderModify_selectedLeftRightView_orderType)
    private val viewAmountContainer by bindView<View>(R.id.activityOrderModify_linearLayout_amountContainer)
    private val selectedUpDownViewAmount by bindView<AmountSelectView>(R.id.activityOrderModify_selectedUpDownView_amount)
    private val viewValidityContainer by bindView<View>(R.id.activityOrderModify_linearLayout_validityContainer)
    /**
     * Public like the order-type picker, for the same direct access to the validity picker.
     */
    val selectedLeftRightViewValidity by bindView<SelectedLeftRightView>(R.id.activityOrderModify_selectedLeftRightView_validity)
    private val viewDateContainer by bindView<View>(R.id.activityOrderModify_linearLayout_dateContainer)
    private val textViewDate by bindView<TextView>(R.id.activityOrderModify_textView_date)

    private val textViewUpdate by bindView<TextView>(R.id.fragmentStockOrder_textView_update)

    private val viewConditionOrderContainer by bindView<View>(R.id.activityOrderModify_linearLayout_conditionOrderContainer)
    private val textViewConditionSymbolCode by bindView<TextView>(R.id.rowOrderApproveMain_textView_conditionSymbolCode)
    private val textViewCondition by bindView<TextView>(R.id.rowOrderApproveMain_textView_condition)
    private val selectedUpDownConditionPrice by bindView<SelectedUpDownView>(R.id.layoutConditionOrderView_selectedUpDownView_conditionPrice)

    private val viewPriceContainer by bindView<View>(R.id.activityOrderModify_linearLayout_priceContainer)
    private val textViewPriceTitle by bindView<TextView>(R.id.layoutConditionOrderView_textView_priceTitle)
    private val selectedUpDownViewPrice by bindView<SelectedUpDownView>(R.id.layoutConditionOrderView_selectedUpDownView_price)

    private val viewPrice2Container by bindView<View>(R.id.activityOrderModify_linearLayout_price2Container)
    private val textViewPrice2Title by bindView<TextView>(R.id.layoutConditionOrderView_textView_price2Title)
    private val selectedUpDownViewPrice2 by bindView<SelectedUpDownView>(R.id.layoutConditionOrderView_selectedUpDownView_price2)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_modify)

        // Cancel closes the screen without calling onUpdateClicked, so this class sends nothing on
        // cancel.
        textViewCancel.setOnClickListener { finish() }
        textViewUpdate.setOnClickListener { onUpdateClicked() }


        // Only these sections start gone. The condition container, the title and the sub-order
        // card keep the visibility the layout gives them until their own setters run. The
        // sub-header icon is never shown again anywhere in this class.
        imageViewSubHeaderIcon.setGone()
        viewAmountContainer.setGone()
        viewPriceSelectViewContainer.setGone()
        viewOrderTypeContainer.setGone()
        viewValidityContainer.setGone()
        viewPriceContainer.setGone()
        viewPrice2Container.setGone()
        viewDateContainer.setGone()
        viewSubHeaderContainer.setGone()

        // The main card is prepared once here. The sub card only gets the matching setupSubOrder
        // call inside setSubOrderImageIcon.
        orderApproveViewMainOrder.setupMainOrder()

        // The condition price step is fixed at 0.01. The price and price2 fields have no step set
        // here and take theirs from setPriceStep and setPrice2Step.
        selectedUpDownConditionPrice.step = 0.01
    }

    /**
     * A null title hides the view. Any other title is shown with one trailing space appended, so
     * "Edit" is displayed as "Edit ".
     */
    fun setTitle(title: String?) {
        if (title == null) {
            textViewTitle.setGone()
        } else {
            textViewTitle.setVisible()
            textViewTitle.text = title + " "
        }
    }

    fun setCondition(condition: String) {
        textViewCondition.text = condition
    }

    fun setSymbolCode(symbol: String) {
        textViewConditionSymbolCode.text = symbol
    }

    /**
     * Progress is drawn over the content, so the form stays laid out underneath. dismissProgress
     * switches the state layout back to plain content.
     */
    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    // Called when the update button is clicked.
    abstract fun onUpdateClicked()

    /**
     * Toggles the whole date row, including the tappable date text wired in pendingResults.
     */
    fun setDateVisible(isVisible: Boolean) {
        if (isVisible) {
            viewDateContainer.setVisible()
        } else {
            viewDateContainer.setGone()
        }
    }

    /**
     * The picker's result is converted with toFDate before the caller's listener sees it. minDate
     * is passed straight through to showDatePickerDialog.
     */
    fun showDatePicker(date: FDate, minDate: FDate, listener: (FDate) -> Unit) {
        showDatePickerDialog(date, minDate) { fPickerDate ->
            listener(fPickerDate.toFDate())
        }
    }

    /**
     * Makes taps on the date text run the listener. setOnClickListener replaces any earlier
     * listener, so only the last call has effect.
     */
    fun pendingResults(listener: () -> Unit) {
        textViewDate.setOnClickListener { listener.invoke() }
    }

    /**
     * Only changes the displayed text. The value showDatePicker starts from is whatever the caller
     * passes in.
     */
    fun setDate(date: String) {
        textViewDate.text = date
    }

    fun setConditionPriceValue(value: Double) {
        selectedUpDownConditionPrice.value = value
    }

    fun hideSubOrder() {
        orderApproveViewSubOrder.setGone()
    }

    fun showSubOrder() {
        orderApproveViewSubOrder.setVisible()
    }

    /**
     * Reveals the price row. This class has no matching hide, and onCreate is the only place it is
     * set gone.
     */
    fun showPriceContainer() {
        viewPriceContainer.setVisible()
    }

    /**
     * Reveal-only, like showPriceContainer.
     */
    fun showPrice2Container() {
        viewPrice2Container.setVisible()
    }

    fun clearMainOrder() {
        orderApproveViewMainOrder.showImageIcon()
    }

    fun setPriceStep(step: Double) {
        selectedUpDownViewPrice.step = step
    }

    fun setPrice2Step(price2Step: Double) {
        selectedUpDownViewPrice2.step = price2Step
    }

    /**
     * The click listener from onCreate stays attached. Whether taps still reach onUpdateClicked
     * while disabled depends on setSuperEnabled.
     */
    fun enableUpdate() {
        textViewUpdate.setSuperEnabled(true)
    }

    fun disableUpdate() {
        textViewUpdate.setSuperEnabled(false)
    }

    /**
     * Both this and setStockSymbol feed the same last buy/sell view, one with a ready detail
     * object and one with a symbol that may be null.
     */
    fun setStockDetail(tradeStockDetail: TradeStockDetail) {
        lastBuySellView.showStockDetail(tradeStockDetail)
    }

    fun setStockSymbol(symbol: Symbol?) {
        lastBuySellView.loadDetail(symbol)
    }

    /**
     * The three calls run in this order: set up the sub card, show its icon, then set the icon
     * resource. This is the only place the sub card is set up.
     */
    fun setSubOrderImageIcon(imageRes: Int) {
        orderApproveViewSubOrder.setupSubOrder()
        orderApproveViewSubOrder.showImageIcon()
        orderApproveViewSubOrder.setOrderImageIcon(imageRes)
    }

    /**
     * Each setMainOrder label or value setter forwards unchanged to the same-named setter on the
     * main card. The setSubOrder ones do the same on the sub card.
     */
    fun setMainOrderBottomLeftLabel(charSequence: CharSequence) {
        orderApproveViewMainOrder.setOrderBottomLeftLabel(charSequence)
    }

    fun setMainOrderBottomLeftValue(charSequence: CharSequence) {
        orderApproveViewMainOrder.setOrderBottomLeftValue(charSequence)
    }

    fun setMainOrderIndicatorColor(orderIndicatorColor: Int) {
        orderApproveViewMainOrder.setOrderIndicatorColor(orderIndicatorColor)
    }

    fun setMainOrderHeaderLeft(charSequence: CharSequence) {
        orderApproveViewMainOrder.setOrderHeaderLeft(charSequence)
    }

    fun setMainOrderHeaderRight(charSequence: CharSequence) {
        orderApproveViewMainOrder.setOrderHeaderRight(charSequence)
    }

    fun setMainOrderTopRightLabel(charSequence: CharSequence) {
        orderApproveViewMainOrder.setOrderTopRightLabel(charSequence)
    }

    fun setMainOrderTopRightValue(charSequence: CharSequence) {
        orderApproveViewMainOrder.setOrderTopRightValue(charSequence)
    }

    fun setMainOrderTopLeftLabel(charSequence: CharSequence) {
        orderApproveViewMainOrder.setOrderTopLeftLabel(charSequence)
    }

    fun setMainOrderTopLeftValue(charSequence: CharSequence) {
        orderApproveViewMainOrder.setOrderTopLeftValue(charSequence)
    }

    fun setSubOrderBottomLeftValue(charSequence: CharSequence) {
        orderApproveViewSubOrder.setOrderBottomLeftValue(charSequence)
    }

    fun setMainOrderBottomRightLabel(charSequence: CharSequence) {
        orderApproveViewMainOrder.setOrderBottomRightLabel(charSequence)
    }

    fun setMainOrderBottomRightValue(charSequence: CharSequence) {
        orderApproveViewMainOrder.setOrderBottomRightValue(charSequence)
    }

    /**
     * Only false has an effect: it hides the main card's bottomLeft2 slot. Passing true does
     * nothing, and nothing in this class shows that slot again.
     */
    fun setMainOrderCollapsed(value: Boolean) {
        if (!value) {
            orderApproveViewMainOrder.hideBottomLeft2()
        }
    }

    /**
     * Mirrors setMainOrderCollapsed, but on the sub card it hides the bottomRight2 slot rather
     * than bottomLeft2.
     */
    fun setSubOrderCollapsed(value: Boolean) {
        if (!value) {
            orderApproveViewSubOrder.hideBottomRight2()
        }
    }

    /**
     * Only the main card's bottom-right divider is hidden. No other content of the card changes
     * here.
     */
    fun collapseMainOrder() {
        orderApproveViewMainOrder.hideBottomRightDivider()
    }

    fun setSubOrderBottomLeftLabel(charSequence: CharSequence) {
        orderApproveViewSubOrder.setOrderBottomLeftLabel(charSequence)
    }

    /**
     * Targets the main card, exactly like setMainOrderIndicatorColor.
     */
    fun setOrderIndicatorColor2(orderIndicatorColor: Int) {
        orderApproveViewMainOrder.setOrderIndicatorColor(orderIndicatorColor)
    }

    fun setSubOrderTopRightValue(charSequence: CharSequence) {
        orderApproveViewSubOrder.setOrderTopRightValue(charSequence)
    }

    fun setSubOrderTopRightLabel(charSequence: CharSequence) {
        orderApproveViewSubOrder.setOrderTopRightLabel(charSequence)
    }

    fun setSubOrderTopLeftLabel(charSequence: CharSequence) {
        orderApproveViewSubOrder.setOrderTopLeftLabel(charSequence)
    }

    fun setSubOrderTopLeftValue(charSequence: CharSequence) {
        orderApproveViewSubOrder.setOrderTopLeftValue(charSequence)
    }

    fun setSubOrderHeaderLeft(charSequence: CharSequence) {
        orderApproveViewSubOrder.setOrderHeaderLeft(charSequence)
    }

    fun setUpdateText(text: String) {
        textViewUpdate.text = text
    }

    fun setPriceValue(value: Double) {
        selectedUpDownViewPrice.value = value
    }

    fun setPrice2Value(value: Double) {
        selectedUpDownViewPrice2.value = value
    }

    /**
     * The whole-number amount is widened for display, so 150 is shown through showValue(150.0).
     */
    fun setAmountValue2(value: Int) {
        selectedUpDownViewAmount.showValue(value.toDouble())
    }

    /**
     * The degree is passed to the main card as text, so 3 becomes "3".
     */
    fun setChainOrderDegree2(value: Int) {
        orderApproveViewMainOrder.setChainOrderDegree(value.toString())
    }


    fun setPriceSelectVisible(isVisible: Boolean) {
        if (isVisible) {
            viewPriceSelectViewContainer.setVisible()
        } else {
            viewPriceSelectViewContainer.setGone()
        }
    }

    /**
     * The starting index and the price list go to the price selector together in one call.
     */
    fun setPriceSelectData(index: Int, list: List<TradePrice>) {
        priceSelectView.setPrices(index, list)
    }

    /**
     * Replaces the selector's single listener. Assigning the onPriceSelectChange property also
     * ends up here, so the later of the two wins.
     */
    fun setOnPriceSelectChange(listener: (String) -> Unit) {
        priceSelectView.onValueChangeListener = listener
    }

    fun setPriceSelectValue(price: String) {
        priceSelectView.setValue(price)
    }

    fun setOrderTypeVisible(isVisible: Boolean) {
        if (isVisible) {
            viewOrderTypeContainer.setVisible()
        } else {
            viewOrderTypeContainer.setGone()
        }
    }

    fun setOrderType(orderType: String) {
        selectedLeftRightViewOrderType.setSelectedData(orderType)
    }

    fun setOrderTypeOptions(list: List<String>) {
        selectedLeftRightViewOrderType.setDataList(list)
    }

    fun setOnOrderTypeChange(listener: (String) -> Unit) {
        selectedLeftRightViewOrderType.setOnDataChangeListener(listener)
    }

    fun setAmountVisible(isVisible: Boolean) {
        if (isVisible) {
            viewAmountContainer.setVisible()
        } else {
            viewAmountContainer.setGone()
        }
    }

    /**
     * The amount view's Int is forwarded unchanged. Each call installs a new wrapper in place of
     * the previous one.
     */
    fun setOnAmountChange(listener: (Int) -> Unit) {
        selectedUpDownViewAmount.setOnValueChange { listener(it) }
    }

    fun setOnConditionPriceChange(listener: (Double) -> Unit) {
        selectedUpDownConditionPrice.onValueChangeListener = listener
    }

    fun setUpdateBackground(drawableRes: Int) {
        textViewUpdate.setBackgroundResource(drawableRes)
    }

    // The names the saved-order edit screen uses for the update button, the title and the
    // price/amount listeners.
    fun setUpdateButtonText(text: String) = setUpdateText(text)

    fun setUpdateButtonBackground(drawableRes: Int) = setUpdateBackground(drawableRes)

    fun setToolbarTitle(title: String?) = setTitle(title)

    /**
     * The JvmName is needed because the property's default JVM setter name would clash with the
     * setOnPriceSelectChange function, which has the same parameter type. The default no-op is
     * never pushed to the selector, so the selector only gets a listener once a value is assigned.
     * The getter returns the last assigned lambda.
     */
    var onPriceSelectChange: (String) -> Unit = {}
        @JvmName("assignOnPriceSelectChange") set(value) {
            field = value
            setOnPriceSelectChange(value)
        }

    // The amount view reports whole numbers; this listener gets them as Double.
    var onAmountChange: (Double) -> Unit = {}
        /**
         * An amount of 25 from the view passes through setOnAmountChange, is widened to 25.0, and
         * reaches the assigned lambda. Assigning again replaces the wrapper in the amount view.
         */
        @JvmName("assignOnAmountChange") set(value) {
            field = value
            setOnAmountChange { value(it.toDouble()) }
        }

    /**
     * The condition section is not hidden in onCreate, so it stays as the layout sets it until
     * this is called.
     */
    fun setConditionOrderVisible(isVisible: Boolean) {
        if (isVisible) {
            viewConditionOrderContainer.setVisible()
        } else {
            viewConditionOrderContainer.setGone()
        }
    }

    /**
     * Hides or shows the validity row that holds the validity picker set up by the following
     * setters.
     */
    fun setValidityVisible(isVisible: Boolean) {
        if (isVisible) {
            viewValidityContainer.setVisible()
        } else {
            viewValidityContainer.setGone()
        }
    }

    fun setValidityOptions(list: List<String>) {
        selectedLeftRightViewValidity.setDataList(list)
    }

    fun setValidity(validity: String) {
        selectedLeftRightViewValidity.setSelectedData(validity)
    }

    fun setOnValidityChange(listener: (String) -> Unit) {
        selectedLeftRightViewValidity.setOnDataChangeListener(listener)
    }

    /**
     * Non-null text shows both the container and the text. Null hides only the text view, so a
     * container shown by an earlier call stays visible.
     */
    fun setSubHeaderText(text: String?) {
        if (text == null) {
            textViewSubHeader.setGone()
        } else {
            viewSubHeaderContainer.setVisible()
            textViewSubHeader.setVisible()
            textViewSubHeader.text = text
        }
    }

    /**
     * Sets how many digits the first price field works with. The second price field has its own
     * count in setPrice2DigitCount.
     */
    fun setPriceDigitCount(count: Int) {
        selectedUpDownViewPrice.digitCount = count
    }

    fun setPrice2DigitCount(count: Int) {
        selectedUpDownViewPrice2.digitCount = count
    }

    /**
     * Replaces the first price field's change listener. The second price field has its own in
     * setOnPrice2Change.
     */
    fun setOnPriceChange(listener: (Double) -> Unit) {
        selectedUpDownViewPrice.onValueChangeListener = listener
    }

    fun setOnPrice2Change(
        listener: (Double) -> Unit,
    ) {
        selectedUpDownViewPrice2.onValueChangeListener = listener
    }

    /**
     * Sets the label above the first price field. setPrice2Title labels the second one.
     */
    fun setPriceTitle(title: String) {
        textViewPriceTitle.text = title
    }

    fun setPrice2Title(title: String) {
        textViewPrice2Title.text = title
    }
}
