/*
 * Runs the screen for editing one VIOP chain order item. Each user input wired in onCreate goes to
 * a presenter, and the presenter answers through the EditViopChainOrderView callbacks, which fill
 * the views, set container states and show dialogs. The presenter comes from a generated component
 * that receives the chain order item and daily order unwrapped from the intent extras, plus this
 * activity as lifecycle owner and view. A symbol picked on the search screen comes back through an
 * Rx single and SymbolSearchConsumer. The screen ends either with the edited item in a RESULT_OK
 * intent or with an empty RESULT_OK after the success dialog.
 */
package com.mirovel.android.tebyatirim.modules.editchainorder.editviopchainorder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources2.common.date.FDate
import app.symbolsearch.contract.BaseActivity
import app.symbolsearch.contract.SearchView
import app.storage.bindView
import app.storage.getExtraOptional
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.setGone
import app.ui.helpers.setSuperEnabled
import app.ui.helpers.setVisible
import app.ui.helpers.showAlertDialog
import app.ui.helpers.showDatePickerDialog
import app.ui.helpers.toFDate
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeContractDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.modules.order.AmountSelectView
import com.mirovel.android.tebyatirim.modules.order.LastBuySellView
import com.mirovel.android.tebyatirim.modules.order.PriceSelectView
import com.mirovel.android.tebyatirim.modules.order.TradeDepthView
import com.mirovel.android.tebyatirim.modules.order.ViewVisibility
import com.mirovel.android.tebyatirim.modules.order.OrderCancelListener
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolCategory
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolSearchMode
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.TradeSymbolSearchActivity
import com.mirovel.android.tebyatirim.uikit.SelectedLeftRightView
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebToggleButtonView
import cv.StateLayout
import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.AppComponent
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import io.reactivex.functions.Consumer
import org.parceler.Parcels

/**
 * Holds only views and the presenter; every order decision is left to the presenter, and the
 * activity just renders what the view callbacks pass in.
 */
class EditViopChainOrderActivity : BaseActivity(), EditViopChainOrderView {

    /**
     * Switches between plain content and a progress overlay. showProgress, showTradeDepth,
     * hideProgress and the depth view's cancel callback all change it.
     */
    private val stateLayout: StateLayout by bindView(R.id.activityEditViopChainOrder_stateLayout)

    private val viewGroupSymbolContainer: ViewGroup by bindView(R.id.activityEditViopChainOrder_linearLayout_symbolContainer)
    private val lastBuySellView: LastBuySellView by bindView(R.id.activityEditViopChainOrder_lastBuySellView)
    private val viewGroupDepthContainer: ViewGroup by bindView(R.id.activityEditViopChainOrder_linearLayout_depthContainer)
    private val viewDepthExpand: View by bindView(R.id.activityEditViopChainOrder_linearLayout_depthExpand)
    /**
     * Shown and hidden together with tradeDepthView in showTradeDepth and hideTradeDepth.
     */
    private val imageViewDepthInfo: ImageView by bindView(R.id.activityEditViopChainOrder_textView_depthInfo)
    private val tradeDepthView: TradeDepthView by bindView(R.id.activityEditViopChainOrder_tradeDepthView)
    private val viewBuySellColor: View by bindView(R.id.activityEditViopChainOrder_view_buySellColor)
    private val viewGroupOrderContainer: ViewGroup by bindView(R.id.activityEditViopChainOrder_linearLayout_orderContainer)
    private val tebToggleButtonViewBuySell: TebToggleButtonView by bindView(R.id.activityEditViopChainOrder_tebToggleButtonView_buySell)
    private val selectedLeftRightViewOrderType: SelectedLeftRightView by bindView(R.id.activityEditViopChainOrder_selectedLeftRightView_orderType)
    private val viewGroupAmountContainer: ViewGroup by bindView(R.id.activityEditViopChainOrder_linearLayout_amountContainer)
    private val selectedUpDownViewAmount: AmountSelectView by bindView(R.id.activityEditViopChainOrder_selectedUpDownView_amount)
    private val viewPriceContainer: View by bindView(R.id.activityEditViopChainOrder_linearLayout_priceContainer)
    private val priceSelectView: PriceSelectView by bindView(R.id.activityEditViopChainOrder_priceSelectView)
    private val selectedLeftRightViewValidity: SelectedLeftRightView by bindView(R.id.activityEditViopChainOrder_selectedLeftRightView_validity)
    private val viewGroupDateContainer: ViewGroup by bindView(R.id.activityEditViopChainOrder_linearLayout_dateContainer)
    private val textViewDate: TextView by bindView(R.id.activityEditViopChainOrder_textView_date)
    private val linearLayoutAfterHoursSessionContainer: LinearLayout by bindView(R.id.activityEditViopChainOrder_linearLayout_afterHoursSessionContainer)
    private val checkBoxAfterHoursSession: CheckBox by bindView(R.id.activityEditViopChainOrder_checkBox_afterHoursSession)
    private val viewOk: View by bindView(R.id.activityEditViopChainOrder_textView_ok)
    private val textViewHeader: TextView by bindView(R.id.activityEditViopChainOrder_textView_header)
    private val textViewCancel: TextView by bindView(R.id.activityEditViopChainOrder_textView_cancel)
    private val viewSymbol: View by bindView(R.id.activityEditViopChainOrder_linearLayout_symbol)
    private val viewSymbolColor: View by bindView(R.id.activityEditViopChainOrder_view_symbolColor)
    private val textViewSymbol: TextView by bindView(R.id.activityEditViopChainOrder_textView_symbol)

    /**
     * Built on first access, which in onCreate is the onViewCreated call, made after
     * setContentView and after every listener is set. The item and daily order setters take
     * nullable values because createIntent writes each extra only when it is non-null.
     */
    private val presenter: EditViopChainOrderPresenter by lazy {
        DaggerEditViopChainOrderComponent.builder()
                .appComponent(ServiceLocator.component)
                .chainOrderItem(Parcels.unwrap<ChainOrderItem>(getExtraOptional<Parcelable>(BUNDLE_CHAIN_ORDER_ITEM)))
                .viopDailyOrder(Parcels.unwrap<TebViopDailyOrder>(getExtraOptional<Parcelable>(BUNDLE_VIOP_DAILY_ORDER)))
                .lifecycleOwner(this)
                .view(this)
                .build()
                .get()
    }

    /**
     * Holds the extra keys. BUNDLE_CHAIN_ORDER_ITEM serves both the incoming item and the result
     * intent, so one key covers both directions.
     */
    companion object Launcher {
        private const val BUNDLE_CHAIN_ORDER_ITEM = "BUNDLE_CHAIN_ORDER_ITEM"
        private const val BUNDLE_VIOP_DAILY_ORDER = "BUNDLE_VIOP_DAILY_ORDER"
        private const val BUNDLE_SEARCH_GROUP = "BUNDLE_SEARCH_GROUP"
        private const val BUNDLE_SEARCH_CATEGORY = "BUNDLE_SEARCH_CATEGORY"
        private const val PARAM_SHOW_MARKET_SELECT = "SHOW_MARKET_SELECT"

        /**
         * Reads back the wrapped item that finishWithChainOrderItem puts into the result intent
         * under the same key.
         */
        fun getChainOrderItem(intent: Intent) = Parcels.unwrap<ChainOrderItem>(intent
                .getParcelableExtra<Parcelable>(BUNDLE_CHAIN_ORDER_ITEM))

        /**
         * The daily order defaults to null. A null argument leaves its extra out, and the
         * presenter builder then receives null for that value.
         */
        fun createIntent(context: Context, chainOrderItem: ChainOrderItem?, viopDailyOrder: TebViopDailyOrder? = null) : Intent {
            return Intent(context, EditViopChainOrderActivity::class.java).apply {

                chainOrderItem?.let {
                    putExtra(BUNDLE_CHAIN_ORDER_ITEM, Parcels.wrap(chainOrderItem))
                }

                viopDailyOrder?.let {
                    putExtra(BUNDLE_VIOP_DAILY_ORDER, Parcels.wrap(viopDailyOrder))
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set before any bound view below is touched.
        setContentView(R.layout.activity_edit_viop_chain_order)

        viewDepthExpand.setOnClickListener { presenter.onDepthExpandClicked() }

        selectedUpDownViewAmount.setOnValueChange { value ->
            presenter.onAmountChanged(value.toDouble())
        }

        // Checked means BUY and unchecked means SELL. The colour strip is repainted here right
        // after the presenter is told the new side.
        tebToggleButtonViewBuySell.setCheckedListener { isChecked ->
            if (isChecked) {
                presenter.onBuySellTypeChanged(BuySellType.BUY)
                viewBuySellColor.setBackgroundColor(ContextCompat.getColor(this, R.color.shamrock_two))
            } else {
                presenter.onBuySellTypeChanged(BuySellType.SELL)
                viewBuySellColor.setBackgroundColor(ContextCompat.getColor(this, R.color.vermillion))
            }
        }

        selectedLeftRightViewValidity.setOnDataChangeListener {
            presenter.onValidityTypeChanged(it)
        }

        selectedLeftRightViewOrderType.setOnDataChangeListener {
            presenter.onOrderTypeChanged(it)
        }

        // The depth view's cancel removes the progress overlay that showTradeDepth puts up.
        tradeDepthView.setCallback(object: OrderCancelListener {
            override fun onCancel() {
                stateLayout.showContent()
            }
        })

        priceSelectView.setOnValueChangeListener {
            presenter.onPriceChanged(it)
        }

        viewOk.setOnClickListener {
            presenter.onOkClicked()
        }

        textViewDate.setOnClickListener {
            presenter.onDateClicked()
        }

        // This also fires when showAfterHoursSession changes the box from code, so the presenter
        // hears about values it pushed itself.
        checkBoxAfterHoursSession.setOnCheckedChangeListener { _, isChecked ->
            presenter.onAfterHoursSessionChanged(isChecked)
        }

        // Cancel goes through the normal back path and sets no result of its own.
        textViewCancel.setOnClickListener {
            onBackPressed()
        }

        // Tapping the symbol row reaches the presenter through submit.
        viewSymbol.setOnClickListener {
            submit()
        }

        // All listeners are in place before this call, so the presenter's first show* calls land
        // on a fully wired screen.
        presenter.onViewCreated()

        // Runs last, after the presenter has filled the views.
        hideKeyboard()
    }

    override fun hideProgress() {
        stateLayout.showContent()
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    /**
     * Starts the search screen with market selection turned off. Its result arrives on the thread
     * chosen by defaultThread and goes to SymbolSearchConsumer, and errors go to ErrorConsumer.
     * The activity is passed twice: once as the SearchView whose progress is dismissed and once as
     * the owner of the presenter.
     */
    override fun openSymbolSearch(group: SymbolSearchMode, searchCategory: SymbolCategory?) {

        val intent = Intent(this, TradeSymbolSearchActivity::class.java)
                .putExtra(BUNDLE_SEARCH_GROUP, group)
                .putExtra(BUNDLE_SEARCH_CATEGORY, searchCategory)
                .putExtra(PARAM_SHOW_MARKET_SELECT, false)

        startActivityForResultSingle(intent).defaultThread()
                .subscribe(SymbolSearchConsumer<Intent>(this, this), ErrorConsumer<Any>(this))
    }

    override fun showLastBuySell(tradeContractDetail: TradeContractDetail) {
        lastBuySellView.startUpdates(tradeContractDetail)
    }

    override fun showSymbol(depthSize: Int, symbol: String) {
        textViewSymbol.text = symbol
    }

    override fun setDepthContainerState(state: ViewVisibility) {
        applyVisibility(viewGroupDepthContainer, state)
    }

    /**
     * min is the earliest date the picker allows. The chosen date is converted to FDate and handed
     * back to the presenter, which decides what showDate displays.
     */
    override fun showDatePicker(date: FDate, min: FDate) {
        showDatePickerDialog(date, min) {
            val fDate = it.toFDate()
            presenter.onDateSelected(fDate)
        }
    }

    /**
     * The result intent carries the edited item under BUNDLE_CHAIN_ORDER_ITEM, where
     * Launcher.getChainOrderItem reads it.
     */
    override fun finishWithChainOrderItem(chainOrderItem: ChainOrderItem) {

        setResult(Activity.RESULT_OK, Intent()
                .putExtra(BUNDLE_CHAIN_ORDER_ITEM, Parcels.wrap(chainOrderItem)))

        finish()
    }

    override fun showAmount(amountLong: Double) {
        selectedUpDownViewAmount.setAmount(amountLong)
    }

    override fun showPrices(precision: Int, list: List<TradePrice>) {
        priceSelectView.setPrices(precision, list)
    }

    override fun setSymbolContainerState(state: ViewVisibility) {
        applyVisibility(viewGroupSymbolContainer, state)
    }

    /**
     * Order matters here. The overlay goes up first, and the running depth stream is stopped
     * before the new symbol is set. Only then does streaming start for the new symbol. The overlay
     * stays until hideProgress runs or the depth view calls its cancel callback. A second call for
     * another contract, as showContractDetailUpdate makes, restarts the stream.
     */
    override fun showTradeDepth(symbol: TradeContractDetail) {
        stateLayout.showProgressOverContent()

        tradeDepthView.stopUpdates()
        imageViewDepthInfo.setVisible()
        tradeDepthView.setVisible()
        tradeDepthView.setSymbol(symbol)
        tradeDepthView.startUpdates()
    }

    override fun showOrderTypes(list: List<String>, selectedOrderType: String) {
        selectedLeftRightViewOrderType.setDataAndSelect(list, selectedOrderType)
    }

    override fun showValidityTypes(list: List<String>, selectedValidityType: String) {
        selectedLeftRightViewValidity.setDataAndSelect(list, selectedValidityType)
    }

    override fun setDateContainerState(state: ViewVisibility) {
        applyVisibility(viewGroupDateContainer, state)
    }

    override fun showPrice(price: String) {
        priceSelectView.setValue(price)
    }

    override fun setPriceContainerState(state: ViewVisibility) {
        applyVisibility(viewPriceContainer, state)
    }

    override fun stopLastBuySell() {
        lastBuySellView.stopUpdates()
    }

    override fun setOrderContainerState(state: ViewVisibility) {
        applyVisibility(viewGroupOrderContainer, state)
    }

    /**
     * Does the reverse of showTradeDepth: it hides both depth views and stops the stream.
     */
    override fun hideTradeDepth() {
        imageViewDepthInfo.setGone() ; tradeDepthView.setGone()
        tradeDepthView.stopUpdates()
    }

    /**
     * Confirming passes the dialog's OrderApproveView to the presenter. Cancelling dismisses the
     * dialog and removes the progress overlay, so the screen is usable again.
     */
    override fun showOrderApprove(list: List<OrderApproveEntity>) {
        OrderApproveDialog(this,
                list,
                okText = getString(R.string.Gonder),
                onOk = { presenter.onApproveConfirmed(it) },
                onCancel = { it.dismiss(); hideProgress() },
                hintText = "").show()
    }

    override fun showHeader(headerText: String) {
        textViewHeader.text = headerText
    }

    override fun showAfterHoursSession(isAfterHours: Boolean) {
        // Setting isChecked on a CheckBox triggers its change listener when the state actually
        // changes. That sends the value back to presenter.onAfterHoursSessionChanged.
        checkBoxAfterHoursSession.isChecked = isAfterHours
    }

    override fun showSelectedOrderType(orderType: String) {
        selectedLeftRightViewOrderType.setSelectedData(orderType)
    }

    /**
     * The screen closes only on the dialog's positive button. It then sets RESULT_OK with an
     * intent that has no extras, unlike finishWithChainOrderItem.
     */
    override fun showSuccessMessage(message: String) {
        showAlertDialog(titleIconResId = StatusType.SUCCESS, positiveBtnAction = { setResult(Activity.RESULT_OK, Intent()) ; finish() },
                message = message)
    }

    override fun showSelectedValidityType(validityType: String) {
        selectedLeftRightViewValidity.setSelectedData(validityType)
    }

    /**
     * Sets the colour strip, the toggle and the OK button background together. BUY gets the
     * shamrock resources and any other side gets the vermillion ones.
     */
    override fun showBuySellType(buySellType: BuySellType) {
        if (buySellType == BuySellType.BUY) {
            viewBuySellColor.setBackgroundColor(ContextCompat.getColor(this, R.color.shamrock_two))
            tebToggleButtonViewBuySell.setIsChecked(true)
            viewOk.setBackgroundResource(R.drawable.shape_rectangle_shamrock_radius_3)
        } else {
            viewBuySellColor.setBackgroundColor(ContextCompat.getColor(this, R.color.vermillion))
            tebToggleButtonViewBuySell.setIsChecked(false)
            viewOk.setBackgroundResource(R.drawable.shape_rectangle_vermillion_radius_3)
        }
    }

    override fun showDate(date: String) {
        textViewDate.text = date
    }

    // The contract's names for the callbacks above.
    override fun showAmount(amount: String) = showSelectedValidityType(amount)

    /**
     * Quantity updates reuse the Double overload of showAmount, which feeds the amount selector.
     */
    override fun showQuantityValue(value: Double) = showAmount(value)

    /**
     * A null detail is ignored. A non-null one reruns showTradeDepth, which shows the overlay
     * again and restarts the depth stream for that contract.
     */
    override fun showContractDetailUpdate(newContractDetail: TradeContractDetail?) {
        newContractDetail?.let { showTradeDepth(it) }
    }

    /**
     * A null search mode falls back to TRADE_CONTRACT, and the category passes through unchanged.
     */
    override fun showSymbolSearch(searchMode: SymbolSearchMode?, symbolCategory: SymbolCategory?) =
            openSymbolSearch(searchMode ?: SymbolSearchMode.TRADE_CONTRACT, symbolCategory)

    private fun submit() {
        presenter.onSymbolClicked()
    }

    // Hands the symbol picked on the search screen over to the presenter
    class SymbolSearchConsumer<T>(private val searchView: SearchView, private val activity: EditViopChainOrderActivity) : Consumer<T> {
        /**
         * Progress is hidden before the result is read. The emitted value is cast to Intent and
         * the symbol is unwrapped from the EXTRAS_SYMBOL_SEARCH_RESULT extra. The nested class may
         * read the outer activity's private presenter.
         */
        override fun accept(t: T) {
            searchView.hideProgress()
            val intent = t as Intent
            val symbol: Symbol = Parcels.unwrap<Symbol>(intent.extras?.getParcelable<Parcelable>("EXTRAS_SYMBOL_SEARCH_RESULT"))
            activity.presenter.onSymbolSelected(symbol)
        }
    }

    /**
     * VISIBLE and DISABLED both show the view and differ only in enabled state and alpha, 1.0
     * versus 0.5. GONE only hides the view and leaves enabled state and alpha as they were. The
     * next VISIBLE or DISABLED sets both again, so DISABLED, then GONE, then VISIBLE ends enabled
     * at alpha 1.0.
     */
    private fun applyVisibility(view: View, viewVisibility: ViewVisibility) {
        when (viewVisibility) {
            ViewVisibility.VISIBLE -> {
                view.setVisible()
                view.setSuperEnabled(true)
                view.alpha = 1.0f
            }

            ViewVisibility.DISABLED -> {
                view.setVisible()
                view.setSuperEnabled(false)
                view.alpha = 0.5f
            }

            ViewVisibility.GONE -> {
                view.setGone()
            }
        }
    }
}

// The names this screen uses for members its builder, views and dialogs declare under other names.
private fun EditViopChainOrderComponent.Builder.appComponent(appComponent: AppComponent) = convert(appComponent)

/**
 * Each adapter forwards one value to the builder. The item and daily order are nullable, matching
 * the extras that createIntent may omit.
 */
private fun EditViopChainOrderComponent.Builder.chainOrderItem(item: ChainOrderItem?) = setChainOrderItem(item)

private fun EditViopChainOrderComponent.Builder.viopDailyOrder(dailyOrder: TebViopDailyOrder?) = setDailyOrder(dailyOrder)

private fun EditViopChainOrderComponent.Builder.lifecycleOwner(lifecycleOwner: LifecycleOwner) = setLifecycleOwner(lifecycleOwner)

private fun EditViopChainOrderComponent.Builder.view(view: EditViopChainOrderView) = setView(view)

private fun EditViopChainOrderComponent.Builder.build() = source

/**
 * Stores the listener in the depth view's callback field and replaces any earlier one.
 */
private fun TradeDepthView.setCallback(listener: OrderCancelListener) {
    callback = listener
}

/** The depth view streams from reloadDepth until refresh stops it. */
private fun TradeDepthView.startUpdates() = reloadDepth()

private fun TradeDepthView.stopUpdates() = refresh()

/**
 * Replaces any earlier listener. The view calls it with the price as a String, which onCreate
 * passes on to presenter.onPriceChanged.
 */
private fun PriceSelectView.setOnValueChangeListener(listener: (String) -> Unit) {
    onValueChangeListener = listener
}

/**
 * Starting the panel means showing the given contract detail.
 */
private fun LastBuySellView.startUpdates(detail: TradeContractDetail) = showContractDetail(detail)

/** The panel shows one snapshot; stopping it clears the prices of the previous contract. */
private fun LastBuySellView.stopUpdates() = clear()

/**
 * Fills the amount selector from a Double, as showAmount and showQuantityValue provide.
 */
private fun AmountSelectView.setAmount(amount: Double) = showValue(amount)

/**
 * The list is replaced before the selection is applied to it.
 */
private fun SelectedLeftRightView.setDataAndSelect(list: List<String>, selected: String) {
    setDataList(list)
    setSelectedData(selected)
}

/**
 * Lets SymbolSearchConsumer dismiss the progress of the SearchView it was given.
 */
private fun SearchView.hideProgress() = dismissProgress()

/** The approve dialog under the argument names this screen uses. */
private fun OrderApproveDialog(context: Context, entities: List<OrderApproveEntity>, okText: String,
                               onOk: (OrderApproveView) -> Unit, onCancel: (OrderApproveView) -> Unit, hintText: String): OrderApproveDialog =
        OrderApproveDialog(context, entities, message = hintText, onSendClick = onOk, onCancel = onCancel, buttonText = okText)

/** The success dialog: its positive button runs the action. */
private fun Activity.showAlertDialog(titleIconResId: StatusType, positiveBtnAction: () -> Unit, message: String): Dialog =
        showAlertDialog(message = message, statusType = titleIconResId, onPositiveClicked = positiveBtnAction)
