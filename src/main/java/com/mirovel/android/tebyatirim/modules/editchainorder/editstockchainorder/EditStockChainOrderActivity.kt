/*
 * Lets the user edit one stock chain-order leg and returns the result to the screen that opened
 * it. The activity only renders and forwards input; a presenter, built lazily from the launching
 * Intent's extras, holds the order state and calls back through the view contract to set values,
 * show or grey out fields and open dialogs. Submitting runs through an approve dialog, an optional
 * second validation dialog, and then either onChainOrderCreated or onOrderSent finishes with
 * RESULT_OK. The companion builds the launch Intent and reads the returned item, and private
 * extensions at the end map this screen's call names onto those the widgets and dialogs declare.
 */
package com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder

import android.os.Parcelable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.modules.agreements.AgreementContract
import com.mirovel.android.tebyatirim.modules.agreementsdetail.AgreementsDetailActivity
import com.mirovel.android.tebyatirim.modules.order.AmountSelectView
import com.mirovel.android.tebyatirim.modules.order.LastBuySellView
import com.mirovel.android.tebyatirim.modules.order.OrderCancelListener
import com.mirovel.android.tebyatirim.modules.order.PriceSelectView
import com.mirovel.android.tebyatirim.modules.order.TradeDepthView
import com.mirovel.android.tebyatirim.modules.order.ViewVisibility
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolCategory
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolSearchMode
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.TradeSymbolSearchActivity
import com.mirovel.android.tebyatirim.uikit.InfoPopupWindow
import com.mirovel.android.tebyatirim.uikit.RequireValidationDialog
import com.mirovel.android.tebyatirim.uikit.SelectedLeftRightView
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebToggleButtonView
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import app.storage.bindView
import app.storage.getExtra
import app.storage.getExtraOptional
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.ui.helpers.setGone
import app.ui.helpers.setSuperEnabled
import app.ui.helpers.setVisible
import app.ui.helpers.showAlertDialog
import app.common.OrderSource
import app.symbolsearch.contract.BaseActivity
import app.symbolsearch.contract.SearchView
import cv.StateLayout
import dagger.internal.Preconditions
import org.parceler.Parcels
import android.app.Dialog

/**
 * Implements the view contract for the presenter, so every override below is a call the presenter
 * makes to change what the screen shows.
 */
class EditStockChainOrderActivity : BaseActivity(), EditStockChainOrderView {

    private val textViewHeader: TextView by bindView(R.id.activityEditChainOrder_textView_header)
    private val textViewCancel: TextView by bindView(R.id.activityEditChainOrder_textView_cancel)

    private val viewSymbolContainer: View by bindView(R.id.activityEditChainOrder_linearLayout_symbol)
    private val textViewSymbol: TextView by bindView(R.id.activityEditChainOrder_textView_symbol)
    private val viewSymbolColor: View by bindView(R.id.activityEditChainOrder_view_symbolColor)

    private val textViewMobileCredit: TextView by bindView(R.id.fragmentStockOrder_textView_mobileCredit)
    private val textViewTransactionBuy: TextView by bindView(R.id.fragmentStockOrder_textView_transactionBuy)
    private val textViewTransactionSell: TextView by bindView(R.id.fragmentStockOrder_textView_transactionSell)

    private val viewLimitColor: View by bindView(R.id.fragmentStockOrder_view_limitColor)
    private val textViewLimitText: TextView by bindView(R.id.fragmentStockOrder_textView_limitText)
    private val imageViewLimitInfo: ImageView by bindView(R.id.fragmentStockOrder_imageView_limitInfo)

    private val tradeDepthView: TradeDepthView by bindView(R.id.fragmentStockOrder_tradeDepthView)
    private val viewBuySellColor: View by bindView(R.id.fragmentStockOrder_view_buySellColor)
    private val tebToggleButtonViewBuySell: TebToggleButtonView by bindView(R.id.fragmentStockOrder_tebToggleButtonView_buySell)

    private val linearLayoutOpenSaleContainer: LinearLayout by bindView(R.id.fragmentStockOrder_linearLayout_openSaleContainer)

    private val selectedLeftRightViewOrderType: SelectedLeftRightView by bindView(
        R.id
            .fragmentStockOrder_selectedLeftRightView_orderType
    )
    private val priceSelectView: PriceSelectView by bindView(R.id.fragmentStockOrder_priceSelectView)
    private val linearLayoutPriceContainer: LinearLayout by bindView(R.id.fragmentStockOrder_linearLayout_priceContainer)

    private val amountSelectViewAmount: AmountSelectView by bindView(R.id.fragmentStockOrder_selectedUpDownView_amount)
    private val frameLayoutAmountHitBox: FrameLayout by bindView(R.id.fragmentStockOrder_frameLayout_amountHitBox)

    private val linearLayoutCostContainer: LinearLayout by bindView(R.id.fragmentStockOrder_linearLayout_costContainer)
    private val amountSelectViewCost: AmountSelectView by bindView(R.id.fragmentStockOrder_selectedUpDownView_cost)
    private val frameLayoutCostHitBox: FrameLayout by bindView(R.id.fragmentStockOrder_frameLayout_costHitBox)

    private val selectedLeftRightViewValidity: SelectedLeftRightView by bindView(R.id.fragmentStockOrder_selectedLeftRightView_validity)
    private val linearLayoutDateContainer: LinearLayout by bindView(R.id.fragmentStockOrder_linearLayout_dateContainer)

    private val frameLayoutChain: FrameLayout by bindView(R.id.fragmentStockOrder_textView_frameLayout_chain)

    private val textViewSend: TextView by bindView(R.id.fragmentStockOrder_textView_send)

    private val stateLayout: StateLayout by bindView(R.id.fragmentStockOrder_stateLayout)

    private val linearLayoutSymbolContainer: LinearLayout by bindView(R.id.fragmentStockOrder_linearLayout_symbolContainer)

    private val lastBuySellView: LastBuySellView by bindView(R.id.fragmentStockOrder_lastBuySellView)

    private val imageViewAmountCost: ImageView by bindView(R.id.fragmentStockOrder_imageView_amountCost)

    private val linearLayoutDepthContainer: LinearLayout by bindView(R.id.fragmentStockOrder_linearLayout_depthContainer)
    private val linearLayoutDepthExpand: LinearLayout by bindView(R.id.fragmentStockOrder_linearLayout_depthExpand)
    private val imageViewDepthArrow: ImageView by bindView(R.id.fragmentStockOrder_imageView_depthArrow)
    private val textViewDepth: TextView by bindView(R.id.fragmentStockOrder_textView_depth)

    /**
     * Built on first access, which happens in onCreate at presenter.initialize(). Chain order and
     * daily order are optional extras that createIntent adds only when non-null. The page type
     * extra is read with getExtra and is always put by createIntent. That page type is what is
     * passed to setStockDetail.
     */
    private val presenter by lazy {
        EditStockChainOrderFactory.builder()
                .setView(this)
                .setChainOrderItem(Parcels.unwrap(getExtraOptional<Parcelable>("BUNDLE_CHAIN_ORDER")))
                .setDailyOrder(Parcels.unwrap(getExtraOptional<Parcelable>("EXTRAS_STOCK_DAILY_ORDER")))
                .setStockDetail(getExtra("EXTRAS_FROM_PAGE_TYPE"))
                .setLifecycleOwner(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    /**
     * All listeners are attached before presenter.initialize(), so values the presenter pushes
     * during initialization land on widgets that are already wired. setContentView must come first
     * because every bound view is looked up in that layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_chain_order)
        textViewSend.text = "Tamam"
        textViewMobileCredit.setOnClickListener { presenter.checkCreditAgreement() }
        linearLayoutDepthExpand.setOnClickListener { presenter.toggleDetail() }
        // Amount and cost feed each other through the presenter. Editing the amount asks it to
        // update the total, and editing the cost asks it to update the amount, each with the text
        // converted to Double.
        amountSelectViewAmount.setOnValueChange { presenter.updateTotal(it.toDouble()) }
        amountSelectViewCost.setOnValueChange { presenter.updateAmount(it.toDouble()) }
        amountSelectViewCost.setDigitCountForDisplay(2)
        // Finishes without calling setResult, so the caller receives Android's default
        // RESULT_CANCELED.
        textViewCancel.setOnClickListener { finish() }
        // A checked toggle means BUY and uses green for the strip and send button. Unchecked means
        // SELL and uses red. setBuySellType applies the same colours, so keep both places in
        // step.
        tebToggleButtonViewBuySell.setCheckedListener { isChecked ->
            if (isChecked) {
                presenter.setBuySellType(BuySellType.BUY)
                viewBuySellColor.setBackgroundColor(ContextCompat.getColor(this@EditStockChainOrderActivity, R.color.shamrock_two))
                textViewSend.setBackgroundResource(R.drawable.shape_rectangle_shamrock_radius_3)
            } else {
                presenter.setBuySellType(BuySellType.SELL)
                viewBuySellColor.setBackgroundColor(ContextCompat.getColor(this@EditStockChainOrderActivity, R.color.vermillion))
                textViewSend.setBackgroundResource(R.drawable.shape_rectangle_vermillion_radius_3)
            }
        }
        // Pairs with showDetail, which puts a progress overlay on stateLayout. Cancelling from the
        // depth view is what returns the layout to its content here.
        tradeDepthView.setCallback(object : OrderCancelListener {
            override fun onCancel() {
                stateLayout.showContent()
            }
        })
        imageViewLimitInfo.setOnClickListener {
            presenter.showOperationLimitInfo()
        }
        // Each hit box is made visible only while its field is greyed out by setAmountState or
        // setTotalState, so tapping the disabled amount field asks for price mode and tapping the
        // disabled cost field asks for amount mode.
        frameLayoutAmountHitBox.setOnClickListener { presenter.switchToPriceMode() }
        frameLayoutCostHitBox.setOnClickListener { presenter.switchToAmountMode() }
        priceSelectView.setOnValueChangeListener {
            presenter.onPriceInput(it)
        }
        imageViewLimitInfo.setOnClickListener { presenter.showOperationLimitInfo() }
        textViewSend.setOnClickListener {
            presenter.submitChainOrder()
        }
        presenter.initialize()

        // Tapping the symbol opens the stock search, and the picked symbol comes back through
        // SymbolSearchResultListener.
        viewSymbolContainer.setOnClickListener {
            openSymbolSearch()
        }

        hideKeyboard()
    }

    /**
     * Restricts the search to stock symbols in the trade-contract group, with filter changes
     * turned off. The result Intent arrives as a Single on the default thread, goes to
     * SymbolSearchResultListener, and errors go to ErrorConsumer.
     */
    private fun openSymbolSearch() {
        val intent = Intent(this, TradeSymbolSearchActivity::class.java)
                .putExtra("BUNDLE_SEARCH_CATEGORY", SymbolCategory.STOCK)
                .putExtra("BUNDLE_SEARCH_GROUP", SymbolSearchMode.TRADE_CONTRACT)
                .putExtra("BUNDLE_ALLOW_FILTER_CHANGE", false)
                .putExtra("EXTRAS_IS_FROM_CHAIN", true)

        startActivityForResultSingle(intent)
                .defaultThread()
                .subscribe(SymbolSearchResultListener<Intent>(this, this), ErrorConsumer<Any>(this))
    }

    /**
     * Expanded depth uses a theme-specific arrow and white or dark text. Collapsed uses a
     * theme-specific arrow but always bluegrey text. For example, expanded on a light theme gives
     * icon_expand_on_light with dark text.
     */
    private fun applyExpandStyle(arrowView: ImageView, textView: TextView, isExpanded: Boolean, isDark: Boolean) {
        if (isExpanded) {
            if (isDark) {
                arrowView.setImageResource(R.drawable.icon_expand_on_dark)
                textView.setTextColor(resources.getColor(R.color.white))
            } else {
                arrowView.setImageResource(R.drawable.icon_expand_on_light)
                textView.setTextColor(resources.getColor(R.color.dark))
            }
        } else {
            if (isDark) {
                arrowView.setImageResource(R.drawable.icon_expand_off_dark)
            } else {
                arrowView.setImageResource(R.drawable.icon_expand_off_light)
            }
            textView.setTextColor(resources.getColor(R.color.bluegrey))
        }
    }

    /**
     * DISABLED keeps the view on screen but turns it off and sets alpha to 0.5. VISIBLE turns it
     * on with full alpha. GONE only hides the view and leaves enabled state and alpha as they
     * were, so a later VISIBLE is what restores them.
     */
    private fun applyVisibility(view: View, visibility: ViewVisibility) {
        when (visibility) {
            ViewVisibility.DISABLED -> {
                view.setVisible()
                view.setSuperEnabled(false)
                view.alpha = 0.5f
            }

            ViewVisibility.GONE -> {
                view.setGone()
            }

            ViewVisibility.VISIBLE -> {
                view.setVisible()
                view.setSuperEnabled(true)
                view.alpha = 1.0f
            }
        }
    }

    /**
     * The message is shown as the selected entry of the order-type selector.
     */
    override fun showMessage(message: String) = selectedLeftRightViewOrderType.setSelectedData(message)

    override fun setAmount(price: Double) = amountSelectViewAmount.showValue(price)

    /**
     * isCost = true sends the value through the rounding-up overload declared at the end of the
     * file.
     */
    override fun setTotal(quantity: Double) = amountSelectViewCost.showValue(quantity, isCost = true)

    override fun setPriceText(date: String) = priceSelectView.setValue(date)

    override fun setSelectedValidityType(date: String) = selectedLeftRightViewValidity.setSelectedData(date)

    /**
     * A null list from the presenter is shown as an empty selector.
     */
    override fun setOrderTypes(list: List<String>?) = selectedLeftRightViewOrderType.setDataList(list.orEmpty())

    override fun showValidityList(list: MutableList<String>) = selectedLeftRightViewValidity.setDataList(list)

    override fun setPriceList(selection: Int, prices: List<TradePrice>) =
        priceSelectView.setPrices(selection, prices)

    override fun setConditionState(visibility: ViewVisibility) {}

    /**
     * VISIBLE makes the cost field editable, hides its hit box and toggles the keyboard. GONE
     * stops editing, has the presenter recalculate the amount and hides the whole cost row,
     * leaving the hit box as it was. Any other value (DISABLED) greys the field, recalculates the
     * amount and shows the hit box so a tap can switch to amount mode.
     */
    override fun setTotalState(visibility: ViewVisibility) {
        if (visibility == ViewVisibility.VISIBLE) {
            amountSelectViewCost.apply {
                applyVisibility(this, ViewVisibility.VISIBLE)
                setEditingEnabled(true)
            }
            linearLayoutCostContainer.setVisible()
            imageViewAmountCost.setVisible()
            frameLayoutCostHitBox.setGone()
            amountSelectViewCost.toggleKeyboard()
        } else if (visibility == ViewVisibility.GONE) {
            amountSelectViewCost.apply {
                setEditingEnabled(false)
            }
            presenter.recalculateAmount()
            imageViewAmountCost.setGone()
            linearLayoutCostContainer.setGone()
        } else {
            amountSelectViewCost.apply {
                applyVisibility(this, ViewVisibility.DISABLED)
                setEditingEnabled(false)
            }
            presenter.recalculateAmount()
            linearLayoutCostContainer.setVisible()
            imageViewAmountCost.setVisible()
            frameLayoutCostHitBox.setVisible()
        }
    }

    /**
     * Only VISIBLE makes the amount editable, and the keyboard is toggled only when editable is
     * also true. Both GONE and DISABLED take the else branch: the field is greyed rather than
     * hidden, the presenter recalculates the total, and the hit box appears so a tap can switch to
     * price mode.
     */
    override fun setAmountState(visibility: ViewVisibility, editable: Boolean) {
        if (visibility == ViewVisibility.VISIBLE) {
            amountSelectViewAmount.apply {
                applyVisibility(this, ViewVisibility.VISIBLE)
                setEditingEnabled(true)
            }
            frameLayoutAmountHitBox.setGone()
            if (editable)
                amountSelectViewAmount.toggleKeyboard()
        } else {
            amountSelectViewAmount.apply {
                applyVisibility(this, ViewVisibility.DISABLED)
                presenter.recalculateTotal()
                setEditingEnabled(false)
            }
            frameLayoutAmountHitBox.setVisible()
        }
    }

    /**
     * Buy/sell visibility is applied to the symbol row container.
     */
    override fun setBuySellState(visibility: ViewVisibility) {
        applyVisibility(linearLayoutSymbolContainer, visibility)
    }

    override fun setValidityState(visibility: ViewVisibility) {
        applyVisibility(selectedLeftRightViewValidity, visibility)
    }

    override fun setOrderTypeState(visibility: ViewVisibility) {
        applyVisibility(selectedLeftRightViewOrderType, visibility)
    }

    override fun setDateState(visibility: ViewVisibility) {
        applyVisibility(linearLayoutDateContainer, visibility)
    }

    /**
     * Price visibility is applied to the market-depth container.
     */
    override fun setPriceState(visibility: ViewVisibility) {
        applyVisibility(linearLayoutDepthContainer, visibility)
    }

    override fun setWarningText(text: String, visibility: ViewVisibility) {
        applyVisibility(linearLayoutOpenSaleContainer, visibility)
    }

    override fun setExtraState(visibility: ViewVisibility) {}

    override fun setInfoState(visibility: ViewVisibility) {
        applyVisibility(frameLayoutChain, visibility)
    }

    /**
     * Fills the last buy/sell strip with the symbol's trade detail. hideProgress below clears that
     * same strip.
     */
    override fun bindTradeStockDetail(symbol: TradeStockDetail) = lastBuySellView.update(symbol)

    override fun hideProgress() = lastBuySellView.clear()

    override fun showDescription(description: String) {
        textViewHeader.text = description
    }

    /**
     * Finishes with RESULT_OK and an empty Intent. Unlike onChainOrderCreated, this result carries no
     * EXTRAS_CHAIN_ORDER_EDIT extra, so parseChainOrder does not apply to it.
     */
    override fun onOrderSent(description: String) {
        showAlertDialog(
            message = description,
            statusType = StatusType.SUCCESS,
            action = {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            })
    }

    /**
     * Puts a progress overlay over the content, resets the depth view, shows it with the expanded
     * arrow style for the current theme, then loads depth for the given symbol.
     */
    override fun showDetail(symbol: TradeStockDetail) {
        stateLayout.showProgressOverContent()
        tradeDepthView.refresh()
        tradeDepthView.setVisible()
        applyExpandStyle(imageViewDepthArrow, textViewDepth, true, ThemeManager.isDark())
        tradeDepthView.setSymbol(symbol)
        tradeDepthView.reloadDepth()
    }

    /**
     * The limit colour paints both the limit strip and the symbol colour strip, so those two
     * always match after this call.
     */
    override fun setLimitInfo(buyTransaction: String, sellTransaction: String, limitColor: Int, limitText: String) {
        textViewTransactionBuy.text = buyTransaction
        textViewTransactionSell.text = sellTransaction
        textViewLimitText.text = limitText
        viewLimitColor.setBackgroundColor(limitColor)
        setSymbolColor(limitColor)
    }

    fun setSymbolColor(color: Int) {
        viewSymbolColor.setBackgroundColor(color)
    }

    override fun setSymbolTitle(text: String) {
        textViewSymbol.text = text
    }

    /**
     * Opens the agreement detail screen and dismisses any progress still shown here.
     */
    override fun showAgreement(agreement: AgreementContract) {
        val intent = AgreementsDetailActivity.createIntent(this, agreement)
        startActivity(intent)
        dismissProgress()
    }

    /**
     * Sets the toggle to match the given type and applies the same green or red styling as the
     * toggle's checked listener in onCreate.
     */
    override fun setBuySellType(buySellType: BuySellType) {
        if (buySellType == BuySellType.BUY) {
            viewBuySellColor.setBackgroundColor(ContextCompat.getColor(this@EditStockChainOrderActivity, R.color.shamrock_two))
            tebToggleButtonViewBuySell.setIsChecked(true)
            textViewSend.setBackgroundResource(R.drawable.shape_rectangle_shamrock_radius_3)
        } else {
            viewBuySellColor.setBackgroundColor(ContextCompat.getColor(this@EditStockChainOrderActivity, R.color.vermillion))
            tebToggleButtonViewBuySell.setIsChecked(false)
            textViewSend.setBackgroundResource(R.drawable.shape_rectangle_vermillion_radius_3)
        }
    }

    /**
     * The popup is anchored to the limit info icon that triggered showOperationLimitInfo.
     */
    override fun showOperationLimitDialog(title: String) {
        InfoPopupWindow(this, title).showAtAnchor(imageViewLimitInfo)
    }

    /**
     * Confirming passes the dialog to the presenter with 1, and showValidation later passes that
     * same dialog with 2. Cancelling closes the dialog and dismisses progress without telling the
     * presenter.
     */
    override fun showApproveDialog(orderItems: List<OrderApproveEntity>) {
        val confirmButtonTitle = getString(R.string.Gonder)
        val orderApproveDialog = OrderApproveDialog(
            this,
            orderItems,
            "",
            { dialog ->
                presenter.approveChainOrder(dialog, 1)
            },
            { dialog ->
                dialog.dismiss()
                dismissProgress()
            },
            confirmButtonTitle = confirmButtonTitle
        )
        orderApproveDialog.show()
    }

    /**
     * The item is wrapped with Parceler under EXTRAS_CHAIN_ORDER_EDIT, which parseChainOrder reads
     * back on the calling side.
     */
    override fun onChainOrderCreated(chainOrderItem: ChainOrderItem) {
        setResult(Activity.RESULT_OK, Intent().putExtra("EXTRAS_CHAIN_ORDER_EDIT", Parcels.wrap(chainOrderItem)))
        finish()
    }

    /**
     * Not cancelable, so the user must approve to continue. Approving continues with the
     * OrderApproveView from the first approval step.
     */
    override fun showValidation(dialog: OrderApproveView, orderDetail: String) {
        val requireValidationDialog = RequireValidationDialog(
            this,
            orderDetail,
            cancelable = false,
            onApprove = {
                presenter.approveChainOrder(dialog, 2)
            })
        requireValidationDialog.show()
    }

    /**
     * Confirming asks the presenter to refresh the chain order. Closing finishes with no result
     * set, so the caller sees RESULT_CANCELED.
     */
    override fun showMarketWarning(description: String) {
        showAlertDialog(
            message = description,
            positiveButtonText = "Onayla",
            statusType = StatusType.INFO,
            positiveAction = { presenter.refreshChainOrder() },
            negativeButtonText = "Kapat",
            negativeAction = { finish() }
        )
    }

    /**
     * Reverses showDetail's view changes but does not touch stateLayout, so any progress overlay
     * stays until the depth view's cancel callback.
     */
    override fun hideDetail() {
        tradeDepthView.setGone()
        applyExpandStyle(imageViewDepthArrow, textViewDepth, false, ThemeManager.isDark())
        tradeDepthView.refresh()
    }


    companion object {
        /** The companion under the name the chain screen reaches it by. */
        val intentFactory: Companion get() = this

        /**
         * Item and order are optional and are only added when non-null. The page type is always
         * added, because the presenter reads it with the non-optional getExtra.
         */
        fun createIntent(
            context: Context,
            fromPageType: OrderSource,
            item: ChainOrderItem?,
            order: TebStockDailyOrder? = null
        ): Intent {
            val intent = Intent(context, EditStockChainOrderActivity::class.java)
            item?.let {
                intent.putExtra("BUNDLE_CHAIN_ORDER", Parcels.wrap<ChainOrderItem>(it))
            }
            order?.let {
                intent.putExtra("EXTRAS_STOCK_DAILY_ORDER", Parcels.wrap<TebStockDailyOrder>(it))
            }
            intent.putExtra("EXTRAS_FROM_PAGE_TYPE", fromPageType)
            return intent
        }

        /**
         * Reads the extra written by onChainOrderCreated.
         */
        fun parseChainOrder(intent: Intent): ChainOrderItem =
            Parcels.unwrap(intent.getParcelableExtra("EXTRAS_CHAIN_ORDER_EDIT"))
    }


    // The contract's name for one of the methods above.
    override fun setValidityTypes(choices: List<String>) = showValidityList(choices.toMutableList())

    // Hands the symbol picked on the search screen to the presenter.
    class SymbolSearchResultListener<T>(
        private val searchView: SearchView,
        private val activity: EditStockChainOrderActivity
    )
        : io.reactivex.functions.Consumer<T> {
        // Progress is dismissed before parsing. The data must be an Intent, because the unchecked
        // cast would fail for any other type. The picked symbol is unwrapped from
        // EXTRAS_SYMBOL_SEARCH_RESULT and reaches the presenter through the outer activity's
        // private field.
        override fun accept(data: T) {
            searchView.dismissProgress()
            val selectedSymbol: Symbol = Parcels.unwrap((data as Intent).extras?.getParcelable(
                    "EXTRAS_SYMBOL_SEARCH_RESULT"))
            activity.presenter.onSymbolSelected(selectedSymbol)
        }
    }


}

// The names this screen uses for members the views and dialogs declare under other names.
private fun AmountSelectView.setDigitCountForDisplay(digitCount: Int) {
    digitCountForDisplay = digitCount
}

/** A cost is shown rounded up to a whole number. */
private fun AmountSelectView.showValue(value: Double, isCost: Boolean): Unit = showValue(value, roundUp = isCost)

/**
 * The depth view's cancel callback is stored here and is what onCreate relies on to leave the
 * progress state.
 */
private fun TradeDepthView.setCallback(listener: OrderCancelListener) {
    callback = listener
}

/**
 * Price text changes from the selector reach presenter.onPriceInput through this listener.
 */
private fun PriceSelectView.setOnValueChangeListener(listener: (String) -> Unit) {
    onValueChangeListener = listener
}

private fun LastBuySellView.update(detail: TradeStockDetail) = showStockDetail(detail)

/** The dialog's result runs once it is closed. */
private fun Activity.showAlertDialog(message: String, statusType: StatusType, action: () -> Unit): Dialog =
        showAlertDialog(message = message, statusType = statusType, onDismiss = action)

/**
 * Maps this screen's button and action names onto the named arguments of the shared alert dialog
 * helper.
 */
private fun Activity.showAlertDialog(message: String, positiveButtonText: String, statusType: StatusType,
                                     positiveAction: () -> Unit, negativeButtonText: String, negativeAction: () -> Unit): Dialog =
        showAlertDialog(message = message, positiveLabel = positiveButtonText, statusType = statusType,
                        onPositiveClicked = positiveAction, negativeButton = negativeButtonText, onNegativeClicked = negativeAction)

/**
 * Has the same name as the dialog class so the call in showApproveDialog reads like a constructor.
 * It passes confirmButtonTitle on as the dialog's buttonText.
 */
private fun OrderApproveDialog(context: Context, entities: List<OrderApproveEntity>, message: String,
                               onSendClick: (OrderApproveView) -> Unit, onCancel: (OrderApproveView) -> Unit,
                               confirmButtonTitle: String): OrderApproveDialog =
        OrderApproveDialog(context, entities, message, onSendClick, onCancel, buttonText = confirmButtonTitle)

/** The second approval: confirming runs onApprove. */
private fun RequireValidationDialog(context: Context, message: String, cancelable: Boolean, onApprove: () -> Unit): RequireValidationDialog =
        RequireValidationDialog(context, message, cancelable = cancelable, positiveCallback = onApprove)
