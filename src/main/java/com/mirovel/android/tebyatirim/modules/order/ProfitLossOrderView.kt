/*
 * Builds a stop-loss and take-profit panel for an order screen, with two mirrored sections, each
 * holding a checkbox, a type selector, an order-type selector, and trigger and order price
 * steppers. The init block inflates the layout, routes every checkbox, selector, info icon and
 * stepper event to a lazily built ProfitLossOrderPresenter, and then asks it to load the type
 * lists. The presenter drives the screen back through the ProfitLossOrderFieldsView overrides: it
 * fills selectors, sets the price step and decimals, toggles sections and sets prices. The host
 * screen reads the result through allPrepared, validate and getOrderRows, and it supplies
 * main-order data through setMainOrderDataProvider.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveSubEntity
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.uikit.InfoPopupWindow
import com.mirovel.android.tebyatirim.uikit.SelectedLeftRightView
import com.mirovel.android.tebyatirim.uikit.SelectedUpDownView
import com.mirovel.android.tebyatirim.uikit.StatusType
import app.resources2.logging.Logger
import app.resources2.service.request.ResponseStatus
import app.storage.bindView
import app.ui.helpers.setSuperEnabled
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import theme.ImageView
import theme.View
import kotlin.math.pow

class ProfitLossOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), ProfitLossOrderFieldsView {

    /**
     * Log tag used by the checkbox click handlers in init.
     */
    private val tag: String = "ProfitLossOrderView"
    /**
     * These bindView delegates look up ids from layout_profit_loss_order_view, so they are usable
     * only once init has inflated that layout into this view.
     */
    private val linearLayoutLossSection: LinearLayout by bindView(R.id.layoutProfitLossOrderView_linearLayout_lossSection)
    private val checkBoxLoss: CheckBox by bindView(R.id.layoutProfitLossOrderView_checkBox_loss)
    private val selectedLeftRightViewLossType: SelectedLeftRightView by bindView(R.id.layoutProfitLossOrderView_selectedLeftRightView_lossType)
    private val selectedLeftRightViewLossOrderType: SelectedLeftRightView by bindView(R.id.layoutProfitLossOrderView_selectedLeftRightView_lossOrderType)
    private val imageViewLossTriggerPriceInfo: ImageView by bindView(R.id.layoutProfitLossOrderView_imageView_lossTriggerPriceInfo)
    private val linearLayoutLossOrderTriggerPriceSection: LinearLayout by bindView(R.id.layoutProfitLossOrderView_linearLayout_lossTriggerPriceSection)
    private val selectedUpDownViewLossTriggerPrice: SelectedUpDownView by bindView(R.id.layoutProfitLossOrderView_selectedUpDownView_lossTriggerPrice)
    private val linearLayoutLossOrderPriceSection: LinearLayout by bindView(R.id.layoutProfitLossOrderView_linearLayout_lossOrderPriceSection)
    private val selectedUpDownViewLossOrderPrice: SelectedUpDownView by bindView(R.id.layoutProfitLossOrderView_selectedUpDownView_lossOrderPrice)
    private val viewLine: View by bindView(R.id.layoutProfitLossOrderView_view_line)
    private val linearLayoutProfitSection: LinearLayout by bindView(R.id.layoutProfitLossOrderView_linearLayout_profitSection)
    private val checkBoxProfit: CheckBox by bindView(R.id.layoutProfitLossOrderView_checkBox_profit)
    private val selectedLeftRightViewProfitType: SelectedLeftRightView by bindView(R.id.layoutProfitLossOrderView_selectedLeftRightView_profitType)
    private val selectedLeftRightViewProfitOrderType: SelectedLeftRightView by bindView(R.id.layoutProfitLossOrderView_selectedLeftRightView_profitOrderType)
    private val imageViewProfitTriggerPriceInfo: ImageView by bindView(R.id.layoutProfitLossOrderView_imageView_profitTriggerPriceInfo)
    private val linearLayoutProfitTriggerPriceSection: LinearLayout by bindView(R.id.layoutProfitLossOrderView_linearLayout_profitTriggerPriceSection)
    private val selectedUpDownViewProfitTriggerPrice: SelectedUpDownView by bindView(R.id.layoutProfitLossOrderView_selectedUpDownView_profitTriggerPrice)
    private val linearLayoutProfitOrderPriceSection: LinearLayout by bindView(R.id.layoutProfitLossOrderView_linearLayout_profitOrderPriceSection)
    private val selectedUpDownViewProfitOrderPrice: SelectedUpDownView by bindView(R.id.layoutProfitLossOrderView_selectedUpDownView_profitOrderPrice)

    /**
     * Built on first access, which is the initTypeLists call at the end of init. The listeners
     * only capture the reference, so they do not build it early. The builder receives this view
     * through withFilter and takes its dependencies from ServiceLocator.component.
     */
    private val presenter: ProfitLossOrderPresenter by lazy {
        OrderDataProvider.builder()
            .withFilter(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    init {
        // Must run before any listener is attached, because every bound view lives in this
        // inflated layout.
        inflate(context, R.layout.layout_profit_loss_order_view, this)
        // Each click only asks the presenter to toggle stop loss. The visible checked state and
        // the section state come back through setProfitVisible.
        checkBoxLoss.setOnClickListener {
            Logger.debug(tag, "checkBoxLoss clicked!")
            presenter.toggleStopLoss()
        }

        selectedLeftRightViewLossType.setOnDataChangeListener { value ->
            presenter.setStopLossType(value)
        }

        selectedLeftRightViewProfitType.setOnDataChangeListener { value ->
            presenter.setProfitType(value)
        }

        imageViewLossTriggerPriceInfo.setOnClickListener {
            presenter.showStopLossPriceInfo()
        }

        checkBoxProfit.setOnClickListener {
            Logger.debug(tag, "checkBoxProfit clicked!")
            presenter.toggleProfit()
        }

        selectedLeftRightViewLossOrderType.setOnDataChangeListener { value ->
            presenter.setStopLossOrderType(value)
        }

        imageViewProfitTriggerPriceInfo.setOnClickListener {
            presenter.showTakeProfitPriceInfo()
        }

        selectedLeftRightViewProfitOrderType.setOnDataChangeListener { value ->
            presenter.setProfitOrderType(value)
        }

        // A null value from the stepper is dropped, so the presenter keeps its last price.
        // Otherwise the value is converted to Double and forwarded. The other three steppers below
        // follow the same pattern.
        selectedUpDownViewLossTriggerPrice.onValueChangeListener = { value ->
            value?.toDouble()?.let { presenter.updateLossTriggerPrice(it) }
        }
        selectedUpDownViewLossOrderPrice.onValueChangeListener = { value ->
            value?.toDouble()?.let { presenter.updateLossOrderPrice(it) }
        }
        selectedUpDownViewProfitTriggerPrice.onValueChangeListener = { value ->
            value?.toDouble()?.let { presenter.updateProfitTriggerPrice(it) }
        }
        selectedUpDownViewProfitOrderPrice.onValueChangeListener = { value ->
            value?.toDouble()?.let(presenter::updateProfitOrderPrice)
        }

        // Runs last, so that the selectors already have their data-change listeners when the
        // presenter supplies the lists.
        presenter.initTypeLists()
    }

    /**
     * Delegates to the presenter with the symbol and the quantity of the instructions unchanged.
     * The result type comes straight from the presenter.
     */
    fun allPrepared(
        symbol: Symbol,
        quantity: Int
    ): io.reactivex.Single<ProfitLossResult> {
        return presenter.buildOrderRequest(symbol, quantity)
    }

    /**
     * Forwards the stock detail and the shouldUpdate flag unchanged, and leaves it to the
     * presenter to decide whether to refresh.
     */
    fun updateTradeStockDetail(tradeStockDetail: TradeStockDetail, shouldUpdate: Boolean) {
        presenter.updateTradeStockDetail(tradeStockDetail, shouldUpdate)
    }

    /**
     * Rows for the order approval screen, built entirely by the presenter from its current state.
     */
    fun getOrderRows(): List<OrderApproveSubEntity> {
        return presenter.getOrderRows()
    }

    /**
     * Disables the profit type selector and the whole profit container through setSuperEnabled. It
     * does not change visibility, so the section stays in the layout.
     */
    fun hideProfitSection() {
        selectedLeftRightViewProfitType.setSuperEnabled(false)
        linearLayoutProfitSection.setSuperEnabled(false)
    }

    fun showProfitSection() {
        selectedLeftRightViewProfitType.setSuperEnabled(true)
        linearLayoutProfitSection.setSuperEnabled(true)
    }

    /**
     * Same as hideProfitSection, but for the loss type selector and the loss container.
     */
    fun hideLossSection() {
        selectedLeftRightViewLossType.setSuperEnabled(false)
        linearLayoutLossSection.setSuperEnabled(false)
    }

    fun showLossSection() {
        selectedLeftRightViewLossType.setSuperEnabled(true)
        linearLayoutLossSection.setSuperEnabled(true)
    }

    /**
     * Removes the divider from the layout. No method here shows it again.
     */
    fun hideViewLine() {
        viewLine.setGone()
    }

    /**
     * The presenter's verdict: the Boolean says whether the input passes, and the String carries
     * the accompanying text.
     */
    fun validate(): Pair<Boolean, String> {
        return presenter.validateInput()
    }

    override fun showProgress() {

    }

    override fun dismissProgress() {

    }

    override fun handleError(throwable: Throwable) {

    }

    override fun showServiceError(status: ResponseStatus) {

    }

    override fun setDataLeftRightViewLossType(dataSet: List<String>?) {
        // orEmpty turns a null list into an empty one, so the selector is always given a list. The
        // three methods below do the same.
        selectedLeftRightViewLossType.setDataList(dataSet.orEmpty())
    }

    override fun setDataLeftRightViewLossOrderType(dataSet: List<String>?) {
        selectedLeftRightViewLossOrderType.setDataList(dataSet.orEmpty())
    }

    override fun setDataLeftRightViewProfitType(dataSet: List<String>?) {
        selectedLeftRightViewProfitType.setDataList(dataSet.orEmpty())
    }

    override fun setDataLeftRightViewProfitOrderType(dataSet: List<String>?) {
        selectedLeftRightViewProfitOrderType.setDataList(dataSet.orEmpty())
    }

    /**
     * The step is one unit of the last decimal shown. For example, digitCount 2 gives 1 / 10^2 =
     * 0.01, and digitCount 0 gives 1.0.
     */
    override fun setDigitCount(digitCount: Int) {
        // one unit of the last shown decimal digit
        val step = 1.0 / 10.0.pow(digitCount)
        // All four price steppers get the same step and digit count, so both sections and both
        // price kinds share one precision.
        selectedUpDownViewLossTriggerPrice.step = step
        selectedUpDownViewProfitTriggerPrice.step = step
        selectedUpDownViewLossTriggerPrice.digitCount = digitCount
        selectedUpDownViewProfitTriggerPrice.digitCount = digitCount

        selectedUpDownViewProfitOrderPrice.step = step
        selectedUpDownViewLossOrderPrice.step = step
        selectedUpDownViewProfitOrderPrice.digitCount = digitCount
        selectedUpDownViewLossOrderPrice.digitCount = digitCount
    }

    /**
     * Passes the callback straight to the presenter, which calls it with a MainOrderHolder when it
     * needs data from the main order.
     */
    fun setMainOrderDataProvider(mainOrderDataProvider: (MainOrderHolder) -> Unit) {
        presenter.provideMainOrderData(mainOrderDataProvider)
    }

    override fun showMessage(message: String, statusType: StatusType?) {

    }

    /**
     * Shows the message, or an empty text if it is null, in a popup anchored to the profit trigger
     * price info icon.
     */
    override fun setStockName(message: String?) {
        val infoPopupView = InfoPopupWindow(context, message.orEmpty())
        infoPopupView.showAtAnchor(imageViewProfitTriggerPriceInfo)
    }

    /**
     * Shows the message, or an empty text if it is null, in a popup anchored to the loss trigger
     * price info icon.
     */
    override fun setValidityType(message: String?) {
        val infoPopupView = InfoPopupWindow(context, message.orEmpty())
        infoPopupView.showAtAnchor(imageViewLossTriggerPriceInfo)
    }

    /**
     * Sets the checkbox directly, so a state the presenter chooses matches the UI even without a
     * user click, and then enables or disables the profit section to match.
     */
    override fun setProfitEnabled(isEnabled: Boolean) {
        checkBoxProfit.isChecked = isEnabled
        if (isEnabled) showProfitSection() else hideProfitSection()
    }

    override fun setLossPrice(lossPrice: Double) {
        selectedUpDownViewLossTriggerPrice.value = lossPrice
    }

    override fun setProfitVisible(isVisible: Boolean) {
        checkBoxLoss.isChecked = isVisible
        if (isVisible) showLossSection() else hideLossSection()
    }

    /**
     * Shows or removes the loss order price row.
     */
    override fun setLossVisible(isVisible: Boolean) {
        if (isVisible) linearLayoutLossOrderPriceSection.setVisible() else linearLayoutLossOrderPriceSection.setGone()
    }

    override fun setLossEnabled(isEnabled: Boolean) {
        if (isEnabled) linearLayoutProfitOrderPriceSection.setVisible() else linearLayoutProfitOrderPriceSection.setGone()
    }

    override fun setProfitPercent(profitPercent: Double) {
        presenter.setProfitOrderPrice(profitPercent)
        selectedUpDownViewProfitOrderPrice.value = profitPercent
    }

    override fun setLossPercent(lossPercent: Double) {
        presenter.setProfitTriggerPrice(lossPercent)
        selectedUpDownViewProfitTriggerPrice.value = lossPercent
    }

    override fun setProfitPrice(profitPrice: Double) {
        selectedUpDownViewLossOrderPrice.value = profitPrice
    }

}
