/*
 * Shows the VIOP order form: user input is passed to a presenter from OrderScreenFactory, and the
 * presenter updates the screen through the OrderView callbacks. The presenter is built lazily from
 * the arguments that createPageItem writes. onViewCreated connects each input to a presenter
 * setter, gives the condition sub-form to the presenter through applyConditionHelper, and calls
 * start only after that. onResume pairs refresh with stop in onPause. Most controls get their
 * visibility and enabled state as ViewVisibility values mapped by applyState. Several callbacks
 * share the one message view, so the last writer decides what it shows.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.common.OrderSource
import app.resources2.common.date.FDate
import app.storage.bindView
import app.storage.getExtra
import app.storage.getExtraOptional
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.setGone
import app.ui.helpers.setSuperEnabled
import app.ui.helpers.setVisible
import app.ui.helpers.showAlertDialog
import app.ui.helpers.showDatePickerDialog
import app.ui.helpers.toFDate
import app.ui.helpers.toastShort
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.order.chain.ChainOrderActivity
import com.mirovel.android.tebyatirim.uikit.SelectedLeftRightView
import com.mirovel.android.tebyatirim.uikit.SelectedUpDownView
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebSpinnerDialog
import com.mirovel.android.tebyatirim.uikit.TebToggleButtonView
import org.parceler.Parcels

/**
 * The VIOP (futures and options) order form, page "Viop" of NewOrderActivity. The form logic is in
 * OrderPresenter; this view shows what it is told and passes the user's input on.
 */
class ViopOrderFragment : BaseFragment(), OrderView {

    /**
     * All of these fields are read only in onViewCreated and the OrderView callbacks, never while
     * the fragment is being constructed.
     */
    private val textViewTitle: TextView by bindView(R.id.fragmentViopOrder_textView_title)
    private val textViewOrderInfo: TextView by bindView(R.id.fragmentViopOrder_textView_orderInfo)
    private val textViewSymbol: TextView by bindView(R.id.fragmentViopOrder_textView_symbol)
    private val textViewDetailButton: TextView by bindView(R.id.fragmentViopOrder_textView_detail)
    private val viewGroupDetail: View by bindView(R.id.fragmentViopOrder_linearLayout_detail)
    private val textViewDetail: TextView by bindView(R.id.fragmentViopOrder_textView_detailText)
    private val viewGroupContract: View by bindView(R.id.fragmentViopOrder_linearLayout_contract)
    private val textViewLastPrice: TextView by bindView(R.id.fragmentViopOrder_textView_lastPrice)
    private val textViewChange: TextView by bindView(R.id.fragmentViopOrder_textView_change)
    private val textViewBuyPrice: TextView by bindView(R.id.fragmentViopOrder_textView_buyPrice)
    private val textViewBuyAmount: TextView by bindView(R.id.fragmentViopOrder_textView_buyAmount)
    private val textViewSellPrice: TextView by bindView(R.id.fragmentViopOrder_textView_sellPrice)
    private val textViewSellAmount: TextView by bindView(R.id.fragmentViopOrder_textView_sellAmount)
    private val textViewStock: TextView by bindView(R.id.fragmentViopOrder_textView_stock)
    private val textViewLimit: TextView by bindView(R.id.fragmentViopOrder_textView_limit)
    private val viewGroupOrder: View by bindView(R.id.fragmentViopOrder_linearLayout_orderContainer)
    private val tebToggleButtonViewBuySell: TebToggleButtonView by bindView(R.id.fragmentViopOrder_tebToggleButtonView_buySell)
    private val selectedUpDownViewQuantity: SelectedUpDownView by bindView(R.id.fragmentViopOrder_selectedUpDownView_quantity)
    private val selectedLeftRightViewOrderType: SelectedLeftRightView by bindView(R.id.fragmentViopOrder_selectedLeftRightView_orderType)
    private val priceSelectView: PriceSelectView by bindView(R.id.fragmentViopOrder_priceSelectView)
    private val selectedLeftRightViewValidity: SelectedLeftRightView by bindView(R.id.fragmentViopOrder_selectedLeftRightView_validity)
    private val viewGroupDate: View by bindView(R.id.fragmentViopOrder_linearLayout_dateContainer)
    private val textViewDate: TextView by bindView(R.id.fragmentViopOrder_textView_date)
    private val checkBoxAfterHours: CheckBox by bindView(R.id.fragmentViopOrder_checkBox_afterHours)
    private val textViewCondition: TextView by bindView(R.id.fragmentViopOrder_textView_condition)
    private val imageViewConditionInfo: ImageView by bindView(R.id.fragmentViopOrder_imageView_conditionInfo)
    private val viopConditionOrderView: ViopConditionOrderView by bindView(R.id.fragmentViopOrder_viopConditionOrderView)
    private val textViewChain: TextView by bindView(R.id.fragmentViopOrder_textView_chain)
    private val textViewMessage: TextView by bindView(R.id.fragmentViopOrder_textView_message)
    private val textViewSend: TextView by bindView(R.id.fragmentViopOrder_textView_send)

    /** The presenter's current values, given through configure. */
    private val valueSetters = OrderValueSetters()

    /**
     * Built on first use from the page arguments written by createPageItem: a missing symbol gives
     * null and a missing side BUY.
     */
    private val presenter by lazy {
        // The arguments are read at the first access of presenter, made in onViewCreated through
        // applyConditionHelper unless setSymbol2 ran earlier. The stored amount goes to setPrice
        // and the stored price string to setPriceText; either is null when createPageItem left it
        // out.
        OrderScreenFactory.builder()
            .convert(ServiceLocator.component)
            .setView(this)
            .setSymbol(Parcels.unwrap<Symbol>(getExtraOptional<Parcelable>(EXTRAS_SYMBOL)))
            .convert(getExtraOptional<BuySellType>(EXTRAS_BUY_SELL_TYPE) ?: BuySellType.BUY)
            .setPrice(getExtraOptional<Double>(EXTRAS_AMOUNT))
            .setPriceText(getExtraOptional<String>(EXTRAS_FROM_PRICE))
            .setLifecycleOwner(this)
            .source
            .get()
    }

    override fun getLayoutId(): Int = R.layout.fragment_viop_order

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Checked means buy: the toggle reads "Alış" when on and "Satış" when off, and the
        // listener maps checked to BUY and unchecked to SELL.
        tebToggleButtonViewBuySell.setTextOn("Alış")
        tebToggleButtonViewBuySell.setTextOff("Satış")
        // Each side change goes to both the presenter and the condition sub-form so the two agree
        // on the side. setBuySellType does the same when the change comes from the presenter.
        tebToggleButtonViewBuySell.setCheckedListener { checked ->
            val buySellType = if (checked) BuySellType.BUY else BuySellType.SELL
            presenter.setBuySellType(buySellType)
            viopConditionOrderView.setBuySellType(buySellType)
        }

        // Quantities are whole contracts.
        selectedUpDownViewQuantity.step = 1.0
        // With step 1.0 and no decimal digits, the up and down buttons move the quantity by one,
        // e.g. from 3 to 4.
        selectedUpDownViewQuantity.digitCount = 0
        // Every value change goes straight to the presenter; setQuantity below writes values back
        // from the presenter side.
        selectedUpDownViewQuantity.onValueChangeListener = { presenter.setQuantity(it) }

        // The choices for both selectors come from setOrderTypes and setValidityTypes, and the
        // chosen value is passed on as it is.
        selectedLeftRightViewOrderType.setOnDataChangeListener { presenter.setOrderType(it) }
        selectedLeftRightViewValidity.setOnDataChangeListener { presenter.setValidityType(it) }
        priceSelectView.onValueChangeListener = { presenter.setPrice(it) }

        // These controls keep no state here: each click is one presenter call, and the presenter
        // answers through the OrderView methods below.
        textViewDetailButton.setOnClickListener { presenter.toggleDetail() }
        viewGroupDate.setOnClickListener { presenter.updateDateRange() }
        // The after-hours box is passed on as the presenter's symbol tab flag, true when ticked.
        checkBoxAfterHours.setOnCheckedChangeListener { _, isChecked -> presenter.setSymbolTab(isChecked) }
        textViewCondition.setOnClickListener { presenter.toggleConditionOrder() }
        imageViewConditionInfo.setOnClickListener { presenter.showConditionOrderInfo() }
        textViewChain.setOnClickListener { presenter.submitChainOrder() }
        textViewSend.setOnClickListener {
            // This goes through the OrderView override, which calls hideKeyboard2, before the
            // presenter handles the submit.
            hideKeyboard()
            presenter.onSubmitClick()
        }

        // The condition part of an order comes from the condition sub-form.
        presenter.applyConditionHelper {
            // order and approve read the sub-form when the presenter calls them, not when the
            // helper is set, so later edits in the sub-form are included.
            order = { viopConditionOrderView.getOrder() }
            approve = { viopConditionOrderView.getConditions() }
            // Returns a pair of a pass flag and a message. A missing order type or validity fails
            // with a fixed prompt to choose both. Otherwise the sub-form decides, and a null
            // message becomes an empty string, e.g. (true, null) turns into (true, "").
            validator = { orderType, validityType ->
                if (orderType == null || validityType == null) {
                    false to "Lütfen emir tipi ve geçerlilik seçiniz."
                } else {
                    viopConditionOrderView.validateOrder(orderType, validityType).let { it.first to it.second.orEmpty() }
                }
            }
        }

        // The condition sub-form starts hidden; showContractDetailFor shows it and
        // hideConditionOrder hides it again.
        viopConditionOrderView.setGone()
        // Called last, once every listener and the condition helper are in place.
        presenter.start()
    }

    /**
     * Paired with onPause below: refresh runs on every return to the screen, and stop runs
     * whenever the screen leaves.
     */
    override fun onResume() {
        super.onResume()
        // Restarts the price polling of the shown contract and refreshes the account title.
        presenter.refresh()
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
    }

    /** Takes a new symbol from the host (NewOrderActivity.showSellForm) while the page stays alive. */
    fun setSymbol2(bundle: Bundle?) {
        // A null bundle, a value that is not Parcelable, or a symbol that unwraps to null leaves
        // the form unchanged. Otherwise the presenter switches to the new symbol.
        Parcels.unwrap<Symbol>(bundle?.get(EXTRAS_SYMBOL) as? Parcelable)?.let { presenter.showSymbol(it) }
    }

    /**
     * VISIBLE shows and enables the view, DISABLED shows it but disables it, and GONE hides it
     * without touching its enabled flag.
     */
    private fun View.applyState(state: ViewVisibility) {
        when (state) {
            ViewVisibility.VISIBLE -> {
                setVisible()
                setSuperEnabled(true)
            }
            ViewVisibility.DISABLED -> {
                setVisible()
                setSuperEnabled(false)
            }
            ViewVisibility.GONE -> setGone()
        }
    }

    // region OrderView

    override fun showSymbolName(symbolName: String) {
        textViewSymbol.text = symbolName
    }

    override fun showPriceText(value: String) {
        // The price field takes text, so the presenter's formatting is kept as given.
        priceSelectView.setValue(value)
    }

    override fun showLimit(limit: Double) {
        // The limit line stays out of sight until a limit arrives; the number is formatted with
        // two decimals after the label.
        textViewLimit.text = "İşlem Limiti: " + app.storage.formatNumber(limit, 2)
        textViewLimit.setVisible()
    }

    override fun showPriceLevels(size: Int, items: List<TradePrice>) {
        priceSelectView.setPrices(size, items)
    }

    override fun showContractDetail(it: TradeContractDetail) {
        // Fills only the price row from the contract detail. The buy and sell amounts come from
        // setAmounts or showSymbolData instead.
        textViewLastPrice.text = it.lastTradePrice.display
        textViewBuyPrice.text = it.buyTradePrice.display
        textViewSellPrice.text = it.sellTradePrice.display
        // The daily change is prefixed with a percent sign and formatted to two decimals.
        textViewChange.text = "%" + app.storage.formatNumber(it.dailyDifferencePercentage, 2)
    }

    override fun showContractDetailFor(detail: TradeContractDetail, buySellType: BuySellType) {
        // The sub-form is shown and bound to the same contract and side that the presenter
        // reports.
        viopConditionOrderView.setVisible()
        viopConditionOrderView.bindContract(detail, buySellType)
    }

    override fun showSymbolData(data: SymbolDataItem) {
        // Each of the six fields falls back to "-" when the item has nothing under its key, so a
        // partial update blanks the missing fields instead of keeping old values.
        textViewLastPrice.text = data.getData("las") ?: "-"
        // The percent sign is added even when the change is missing, which gives "%-".
        textViewChange.text = "%" + (data.getData("pdd") ?: "-")
        textViewBuyPrice.text = data.getData("buy") ?: "-"
        textViewBuyAmount.text = data.getData("bpt") ?: "-"
        textViewSellPrice.text = data.getData("sel") ?: "-"
        textViewSellAmount.text = data.getData("spt") ?: "-"
    }

    /**
     * The toggle and sub-form are set through setBuySellType, and then the presenter is given the
     * same side.
     */
    override fun getPendingResults(buySellType: BuySellType) {
        // Shows the form again for the given side.
        setBuySellType(buySellType)
        presenter.setBuySellType(buySellType)
    }

    override fun showPriceRange(startDate: FDate, endDate: FDate) {
        // The start date is both the picker's initial day and its earliest day, and endDate is the
        // latest. The picked day goes back to the presenter as an FDate.
        showDatePickerDialog(startDate, startDate, endDate) { presenter.setDate(it.toFDate()) }
    }

    override fun setAmounts(buyAmount: String, sellAmount: String) {
        textViewBuyAmount.text = buyAmount
        textViewSellAmount.text = sellAmount
    }

    override fun showOrderState(state: ViewVisibility) {
        viewGroupOrder.applyState(state)
    }

    override fun showContract(visibility: ViewVisibility) {
        viewGroupContract.applyState(visibility)
    }

    /**
     * showValidation, showSuccess and showResult all drive the same message view, so the last
     * state sent wins.
     */
    override fun showValidation(state: ViewVisibility) {
        textViewMessage.applyState(state)
    }

    override fun showConfirm(state: ViewVisibility) {
        textViewSend.applyState(state)
    }

    override fun showSuccess(state: ViewVisibility) {
        textViewMessage.applyState(state)
    }

    override fun showStatus(state: ViewVisibility) {
        textViewOrderInfo.applyState(state)
    }

    override fun showLoading(state: ViewVisibility) {
        // Only VISIBLE shows the progress; DISABLED and GONE both dismiss it.
        if (state == ViewVisibility.VISIBLE) showProgress() else dismissProgress()
    }

    override fun showResult(state: ViewVisibility) {
        textViewMessage.applyState(state)
    }

    override fun hideKeyboard() {
        hideKeyboard2()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * The quantity falls back to 0.0 when the presenter has given none, and the order type is
     * reselected only if one is set. Validity and price stay as they are, and the message is
     * emptied and hidden.
     */
    override fun clearForm() {
        // Back to the presenter's current values.
        setQuantity(valueSetters.currentQuantity() ?: 0.0)
        valueSetters.currentOrderType()?.let { setOrderTypeText(it.name) }
        textViewMessage.text = ""
        textViewMessage.setGone()
    }

    override fun updateStatus(state: ViewVisibility) {
        textViewOrderInfo.applyState(state)
    }

    override fun showChainOrder(order: ChainOrderItem) {
        context?.let {
            // The page type is read from the arguments, where createPageItem always stores it.
            // Without a context nothing is started.
            startActivity(ChainOrderActivity.createIntent(it, order, getExtra<OrderSource>(EXTRAS_FROM_PAGE_TYPE)))
        }
    }

    override fun showWarning(s: String) {
        // Warnings and notes both appear as INFO alerts; errors use ERROR.
        showAlertDialog(message = s, statusType = StatusType.INFO)
    }

    override fun showMessage(type: Int, message: String) {
        // The text replaces whatever the message view showed, and the view is made visible.
        textViewMessage.text = message
        textViewMessage.setVisible()
    }

    override fun showDialog(orderApproveView: OrderApproveView?, message: String, displayType: StatusType) {
        showAlertDialog(message = message, statusType = displayType)
    }

    override fun showToast(message: String) {
        context?.toastShort(message)
    }

    override fun showFields(fields: List<OrderApproveEntity>) {
        context?.let {
            // Send in the approve dialog passes the dialog's view to presenter.submitOrder. The
            // dialog gets an empty title, and nothing is shown without a context.
            OrderApproveDialog(it, fields, "", onSendClick = { approveView -> presenter.submitOrder(approveView) }).show()
        }
    }

    override fun showHints(hints: List<String>) {
        // Shows one hint per line. An empty list still makes the view visible, with empty text.
        textViewMessage.text = hints.joinToString("\n")
        textViewMessage.setVisible()
    }

    override fun showOptions(options: List<String>) {
        // showOptions and showNames forward to the order type and validity list setters.
        setOrderTypes(options)
    }

    override fun showNames(names: List<String>) {
        setValidityTypes(names)
    }

    override fun showDepthInfo(buyDepthValue: String, sellDepthValue: String) {
        setAmounts(buyDepthValue, sellDepthValue)
    }

    override fun showNote(note: String) {
        showAlertDialog(message = note, statusType = StatusType.INFO)
    }

    override fun showError(message: String) {
        showAlertDialog(message = message, statusType = StatusType.ERROR)
    }

    override fun showLabel(label: String) {
        textViewMessage.text = label
        textViewMessage.setVisible()
    }

    override fun close() {
        // Finishes the hosting activity, not just this page.
        activity?.finish()
    }

    override fun configure(block: OrderValueSetters.() -> Unit) {
        // The presenter pushes its current values by running the block on valueSetters, and
        // clearForm reads them back.
        valueSetters.block()
    }

    override fun setTitle(title: String) {
        textViewTitle.text = title
    }

    override fun setBuySellType(buySellType: BuySellType) {
        // Only BUY checks the toggle, while the sub-form gets the side directly.
        tebToggleButtonViewBuySell.setIsChecked(buySellType == BuySellType.BUY)
        viopConditionOrderView.setBuySellType(buySellType)
    }

    override fun showAccountSelection(accounts: List<String>) {
        // The form needs an active account: leaving the choice closes the screen.
        context?.let {
            // A chosen account goes to presenter.selectAccount, and the cancel callback calls
            // close.
            TebSpinnerDialog(it, { account -> presenter.selectAccount(account) }, { close() }, false,
                "Aktif Hesap Seçiniz", accounts).show()
        }
    }

    override fun setSymbolLabel(index: Int, label: String) {
        // Writes to the same view as showSymbolName, so whichever is called later wins.
        textViewSymbol.text = label
    }

    override fun clearSymbolData() {
        // Resets the seven market fields, stock included, to "-". The limit, detail and message
        // views are left as they are.
        listOf(textViewLastPrice, textViewChange, textViewBuyPrice, textViewBuyAmount, textViewSellPrice,
            textViewSellAmount, textViewStock).forEach { it.text = "-" }
    }

    override fun setOrderTypes(names: List<String>) {
        // Replaces the list of choices; the selected entry is set separately by setOrderTypeText.
        selectedLeftRightViewOrderType.setDataList(names)
    }

    override fun setValidityTypes(names: List<String>) {
        selectedLeftRightViewValidity.setDataList(names)
    }

    override fun setOrderTypeText(name: String) {
        selectedLeftRightViewOrderType.setSelectedData(name)
    }

    override fun setValidityTypeText(name: String) {
        selectedLeftRightViewValidity.setSelectedData(name)
    }

    override fun setQuantity(quantity: Double) {
        selectedUpDownViewQuantity.value = quantity
    }

    override fun setDateText(text: String) {
        textViewDate.text = text
    }

    override fun setStockText(text: String) {
        textViewStock.text = text
    }

    override fun setDetailButtonState(state: ViewVisibility) {
        textViewDetailButton.applyState(state)
    }

    override fun setBuySellState(state: ViewVisibility) {
        tebToggleButtonViewBuySell.applyState(state)
    }

    override fun setQuantityState(state: ViewVisibility) {
        selectedUpDownViewQuantity.applyState(state)
    }

    override fun setOrderTypeState(state: ViewVisibility) {
        selectedLeftRightViewOrderType.applyState(state)
    }

    override fun setValidityState(state: ViewVisibility) {
        selectedLeftRightViewValidity.applyState(state)
    }

    override fun setChainOrderButtonState(state: ViewVisibility) {
        textViewChain.applyState(state)
    }

    override fun setConditionOrderButtonState(state: ViewVisibility) {
        textViewCondition.applyState(state)
    }

    override fun setPriceVisibility(state: ViewVisibility) {
        priceSelectView.applyState(state)
    }

    override fun setDateVisibility(state: ViewVisibility) {
        viewGroupDate.applyState(state)
    }

    override fun showDetail(detail: TradeContractDetail) {
        // Builds a six-line summary; the expiry uses the given date pattern, with "-" as the
        // default. The detail group is shown once the text is set.
        textViewDetail.text = "Sözleşme: " + detail.displayCode + "\n" +
            "Son Fiyat: " + detail.lastTradePrice.display + "\n" +
            "Alış: " + detail.buyTradePrice.display + "\n" +
            "Satış: " + detail.sellTradePrice.display + "\n" +
            "Pazar: " + detail.board + "\n" +
            "Vade: " + app.ui.helpers.formatOrDefault(detail.expireDate, "DD.MM.YYYY", "-")
        viewGroupDetail.setVisible()
    }

    override fun hideDetail() {
        viewGroupDetail.setGone()
    }

    override fun hideConditionOrder() {
        viopConditionOrderView.setGone()
    }

    override fun showChainOrder(contract: TradeContractDetail) {
        // The chain button's label gains the contract's display code after "Zincir Emir - ", and
        // hideChainOrder restores the plain label.
        textViewChain.text = "Zincir Emir - " + contract.displayCode
    }

    override fun hideChainOrder() {
        textViewChain.text = "Zincir Emir"
    }

    override fun showOrderInfo(title: String, description: String) {
        // The title fills the first labelled line and the description the second.
        textViewOrderInfo.text = "Kullanılabilir Teminat: $title\nTeminat Tamamlama: $description"
        textViewOrderInfo.setVisible()
    }

    override fun showDatePicker(initialDate: FDate, minDate: FDate) {
        // No latest day is passed here, unlike showPriceRange; minDate bounds only the earliest
        // day.
        showDatePickerDialog(initialDate, minDate) { presenter.setDate(it.toFDate()) }
    }

    override fun showOrderApprove(entities: List<OrderApproveEntity>) {
        // Uses the same approve dialog as showFields.
        showFields(entities)
    }

    // endregion

    companion object {
        /**
         * These argument keys are shared by createPageItem, createSymbolArgs, the lazy presenter,
         * setSymbol2 and showChainOrder.
         */
        const val EXTRAS_SYMBOL = "EXTRAS_SYMBOL"
        const val EXTRAS_BUY_SELL_TYPE = "EXTRAS_BUY_SELL_TYPE"
        const val EXTRAS_AMOUNT = "EXTRAS_AMOUNT"
        const val EXTRAS_FROM_PRICE = "EXTRAS_FROM_PRICE"
        const val EXTRAS_FROM_PAGE_TYPE = "EXTRAS_FROM_PAGE_TYPE"

        /**
         * The "Viop" page of NewOrderActivity. Amount, price and symbol are stored only when
         * non-null; the page type is always stored, since the chain order screen needs it.
         */
        fun createPageItem(
            buySellType: BuySellType,
            amount: Double?,
            fromPrice: String?,
            symbol: Symbol?,
            fromPageType: OrderSource
        ): FragmentInfo {
            // The page tag and title are both "Viop". For example, createPageItem(SELL, null,
            // "12,50", symbol, source) stores the side, the price text, the wrapped symbol and the
            // source, but no amount.
            return FragmentInfo.create("Viop", "Viop", ViopOrderFragment::class.java, Bundle().also {
                it.putSerializable(EXTRAS_BUY_SELL_TYPE, buySellType)
                if (amount != null) {
                    it.putDouble(EXTRAS_AMOUNT, amount)
                }
                if (fromPrice != null) {
                    it.putString(EXTRAS_FROM_PRICE, fromPrice)
                }
                if (symbol != null) {
                    it.putParcelable(EXTRAS_SYMBOL, Parcels.wrap(symbol))
                }
                it.putSerializable(EXTRAS_FROM_PAGE_TYPE, fromPageType)
            })
        }

        /** Holds only the symbol, under the key setSymbol2 reads. */
        fun createSymbolArgs(symbol: Symbol): Bundle {
            // setSymbol2 unwraps the symbol from this same key.
            return Bundle().apply {
                putParcelable(EXTRAS_SYMBOL, Parcels.wrap(symbol))
            }
        }
    }
}
