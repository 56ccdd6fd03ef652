/*
 * Shows the stock order form and connects it to a presenter in both directions. onViewCreated
 * attaches every user control to a presenter call, such as the buy/sell toggle, amount, cost,
 * price, validity, order type, depth, send and chain buttons. The presenter answers through the
 * StockOrderView methods here, which set values, visibility, dialogs and navigation. The presenter
 * is built lazily from the fragment arguments, and the companion factories write those arguments
 * under the same keys. Most visibility changes go through applyVisibility, which maps a
 * ViewVisibility to shown, dimmed-and-disabled, or gone. The approve and validation dialogs pass
 * step number 1 or 2 back to the presenter.
 */
package com.mirovel.android.tebyatirim.modules.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources2.common.date.FDate
import app.ui.helpers.setGone
import app.ui.helpers.setSuperEnabled
import app.ui.helpers.setVisible
import app.ui.helpers.showAlertDialog
import app.ui.helpers.showDatePickerDialog
import app.ui.helpers.toFDate
import app.common.OrderSource
import app.symbolsearch.contract.BaseFragment
import app.storage.bindView
import app.storage.getExtra
import app.storage.getExtraOptional
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.configuration.model.TradeStockDetail
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.core.modulestrade.model.TradePrice
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.modules.agreements.AgreementContract
import com.mirovel.android.tebyatirim.modules.agreementsdetail.AgreementsDetailActivity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.order.chain.ChainOrderActivity
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolCategory
import com.mirovel.android.tebyatirim.uikit.InfoPopupWindow
import com.mirovel.android.tebyatirim.uikit.RequireValidationDialog
import com.mirovel.android.tebyatirim.uikit.SelectedLeftRightView
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebToggleButtonView
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout
import org.parceler.Parcels

class StockOrderFragment : BaseFragment(), StockOrderView {

    /**
     * Holds the progress overlay for the whole form. showProgress, expandDepth and dismissProgress
     * switch it, and so does the depth view's cancel callback.
     */
    private val stateLayout: StateLayout by bindView(R.id.fragmentStockOrder_stateLayout)
    private val viewGroupSymbolContainer: ViewGroup by bindView(R.id.fragmentStockOrder_linearLayout_symbolContainer)
    private val viewGroupDepthContainer: ViewGroup by bindView(R.id.fragmentStockOrder_linearLayout_depthContainer)
    private val viewGroupOrderContainer: ViewGroup by bindView(R.id.fragmentStockOrder_linearLayout_orderContainer)
    private val lastBuySellView: LastBuySellView by bindView(R.id.fragmentStockOrder_lastBuySellView)
    private val textViewMarket: TextView by bindView(R.id.fragmentStockOrder_textView_market)
    private val textViewTransactionBuy: TextView by bindView(R.id.fragmentStockOrder_textView_transactionBuy)
    private val textViewTransactionSell: TextView by bindView(R.id.fragmentStockOrder_textView_transactionSell)
    private val textViewMobileCredit: TextView by bindView(R.id.fragmentStockOrder_textView_mobileCredit)
    private val viewLimitColor: View by bindView(R.id.fragmentStockOrder_view_limitColor)
    private val textViewLimitText: TextView by bindView(R.id.fragmentStockOrder_textView_limitText)
    private val imageViewLimitInfo: ImageView by bindView(R.id.fragmentStockOrder_imageView_limitInfo)
    private val viewDepthExpand: View by bindView(R.id.fragmentStockOrder_linearLayout_depthExpand)
    private val imageViewDepthArrow: ImageView by bindView(R.id.fragmentStockOrder_imageView_depthArrow)
    private val textViewDepth: TextView by bindView(R.id.fragmentStockOrder_textView_depth)
    private val tradeDepthView: TradeDepthView by bindView(R.id.fragmentStockOrder_tradeDepthView)
    private val viewBuySellColor: View by bindView(R.id.fragmentStockOrder_view_buySellColor)
    private val tebToggleButtonViewBuySell: TebToggleButtonView by bindView(R.id.fragmentStockOrder_tebToggleButtonView_buySell)
    private val viewGroupOpenSale: ViewGroup by bindView(R.id.fragmentStockOrder_linearLayout_openSaleContainer)
    private val checkBoxOpenSale: CheckBox by bindView(R.id.fragmentStockOrder_checkBox_openSale)
    private val textViewOpenSale: TextView by bindView(R.id.fragmentStockOrder_textView_openSale)
    private val imageViewOpenSaleInfo: ImageView by bindView(R.id.fragmentStockOrder_imageView_openSaleInfo)
    private val selectedLeftRightViewOrderType: SelectedLeftRightView by bindView(R.id.fragmentStockOrder_selectedLeftRightView_orderType)
    private val selectedUpDownViewAmount: AmountSelectView by bindView(R.id.fragmentStockOrder_selectedUpDownView_amount)
    /**
     * Overlay over the amount input that is shown only while the amount is not editable. Tapping
     * it calls presenter.showPriceInput.
     */
    private val viewAmountHitBox: View by bindView(R.id.fragmentStockOrder_frameLayout_amountHitBox)
    private val selectedUpDownViewCost: AmountSelectView by bindView(R.id.fragmentStockOrder_selectedUpDownView_cost)
    /**
     * Overlay over the cost input. The DISABLED branch of setCostVisibility shows it and the
     * VISIBLE branch hides it. Tapping it calls presenter.showTotalInput.
     */
    private val viewCostHitBox: View by bindView(R.id.fragmentStockOrder_frameLayout_costHitBox)
    private val priceSelectView: PriceSelectView by bindView(R.id.fragmentStockOrder_priceSelectView)
    private val selectedRightLeftViewValidity: SelectedLeftRightView by bindView(R.id.fragmentStockOrder_selectedLeftRightView_validity)
    private val viewGroupDateContainer: ViewGroup by bindView(R.id.fragmentStockOrder_linearLayout_dateContainer)
    private val textViewDate: TextView by bindView(R.id.fragmentStockOrder_textView_date)
    private val textViewSend: TextView by bindView(R.id.fragmentStockOrder_textView_send)

    private val textViewChainOrder: TextView by bindView(R.id.fragmentStockOrder_textView_chain)

    /**
     * Shown and hidden together with viewCostContainer in setCostVisibility.
     */
    private val imageViewAmountCost: View by bindView(R.id.fragmentStockOrder_imageView_amountCost)
    private val viewCostContainer: View by bindView(R.id.fragmentStockOrder_linearLayout_costContainer)
    private val viewPriceContainer: View by bindView(R.id.fragmentStockOrder_linearLayout_priceContainer)
    private val viewChainOrderContainer: View by bindView(R.id.fragmentStockOrder_textView_frameLayout_chain)
    /**
     * Shown by showCredit and hidden by hideCredit. onViewCreated picks one of the two from the
     * search category argument.
     */
    private val linearLayoutCreidtContainer: View by bindView(R.id.fragmentStockOrder_linearLayout_creditContainer)

    /**
     * Built on first access, which may be in onResume, setUserVisibleHint or onViewCreated,
     * whichever runs first. It reads the arguments at that moment. The symbol is unwrapped with
     * Parceler only when the key is present, and is null otherwise. Buy/sell falls back to BUY and
     * the saved-order flag falls back to false. The page type is read with getExtra and no
     * default, and both companion factories always put it.
     */
    private val presenter by lazy {
        return@lazy OrderScreenProvider.builder()
            .convert(ServiceLocator.component)
            .setSymbol(if (arguments != null && arguments!!.containsKey(EXTRAS_SYMBOL)) Parcels.unwrap<Symbol>(arguments!!.getParcelable(EXTRAS_SYMBOL)) else null)
            .convert(getExtraOptional<BuySellType>(EXTRAS_BUY_SELL_TYPE) ?: BuySellType.BUY)
            .setPrice(getExtraOptional<Double>(EXTRAS_AMOUNT))
            .setOrderCode(getExtraOptional<String>(EXTRAS_FROM_PRICE))
            .setAutoRefresh(getExtra(EXTRAS_SAVED_ORDER, false))
            .setLifecycleOwner(this)
            .setNavigator(getExtra<OrderSource>(EXTRAS_FROM_PAGE_TYPE))
            .setViewModel(this)
            .source
            .get()
    }

    override fun getLayoutId(): Int = R.layout.fragment_stock_order

    /** Takes a new symbol from the host (NewOrderActivity.showBuyForm, SavedOrderAddActivity) while the page stays alive. */
    fun setSymbol2(bundle: Bundle?) {
        // If the bundle is null or its value isn't Parcelable, the safe cast hands null to
        // Parcels.unwrap. Unlike the lazy builder, this does not first check containsKey.
        presenter.setSymbol(Parcels.unwrap<Symbol>(bundle?.get(EXTRAS_SYMBOL) as? Parcelable))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one. On a fresh fragment this call may also be
        // what builds the presenter.
        presenter.handleLifecycle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the credit agreement check. If it leads to openAgreement, that method clears the
        // progress overlay after starting the agreement screen.
        textViewMobileCredit.setOnClickListener {
            presenter.checkCreditAgreements()
        }

        viewDepthExpand.setOnClickListener { presenter.toggleDepth() }
        // Both inputs report a value that is converted to Double before it reaches the presenter.
        // Amount feeds onQuantityChanged and cost feeds onTotalChanged.
        selectedUpDownViewAmount.setOnValueChange { presenter.onQuantityChanged(it.toDouble()) }
        selectedUpDownViewCost.setOnValueChange { presenter.onTotalChanged(it.toDouble()) }
        // The cost field is displayed with two digits.
        selectedUpDownViewCost.digitCountForDisplay = 2
        // Checked means BUY and unchecked means SELL. The colour bar is painted here for user
        // toggles and also in showBuySellType for presenter-driven changes, so both paths use the
        // same two colours.
        tebToggleButtonViewBuySell.setCheckedListener {
            if (it) {
                presenter.setBuySellType(BuySellType.BUY)
                viewBuySellColor.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.shamrock_two))
            } else {
                presenter.setBuySellType(BuySellType.SELL)
                viewBuySellColor.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.vermillion))
            }
        }
        selectedRightLeftViewValidity.setOnDataChangeListener { presenter.selectValidityType(it) }
        selectedLeftRightViewOrderType.setOnDataChangeListener { presenter.selectOrderType(it) }

        // When the depth view reports a cancel, showContent removes any progress overlay,
        // including the one expandDepth puts up before loading.
        tradeDepthView.callback = object : OrderCancelListener {
            override fun onCancel() {
                stateLayout.showContent()
            }
        }
        checkBoxOpenSale.setOnCheckedChangeListener { _, isChecked -> presenter.setClosePosition(isChecked) }
        viewAmountHitBox.setOnClickListener { presenter.showPriceInput() }
        viewCostHitBox.setOnClickListener { presenter.showTotalInput() }
        priceSelectView.onValueChangeListener = { presenter.onPriceChanged(it) }
        imageViewLimitInfo.setOnClickListener { presenter.showLimitInfo() }
        imageViewOpenSaleInfo.setOnClickListener { presenter.setOrderInfoText() }
        // Send does not submit directly; it asks the presenter for the market notice. The actual
        // submitOrder call is attached to the positive button in showOrderConfirmation.
        textViewSend.setOnClickListener { presenter.showMarketNotice() }
        textViewChainOrder.setOnClickListener { presenter.submitChainOrder() }
        textViewDate.setOnClickListener { presenter.showCalendar() }

        // Runs after every listener above is attached. If onResume or setUserVisibleHint has not
        // run yet, this is the first presenter access and builds it from the arguments.
        presenter.initView()

        // The credit container is hidden for warrants
        if (getExtraOptional<SymbolCategory>(EXTRAS_SEARCH_CATEGORY) == SymbolCategory.WARRANT) {
            hideCredit()
        } else {
            showCredit()
        }

        hideKeyboard2()
    }

    override fun showApproveDialog(entities: MutableList<OrderApproveEntity>, buttonText: String) {
        // Nothing is shown once the fragment has no context. Send calls approveEntity with 1,
        // while the validation dialog below uses 2.
        context?.let {
            OrderApproveDialog(it, entities, "", onSendClick = { orderApproveView -> presenter.approveEntity(orderApproveView, 1) }, buttonText = buttonText).show()
        }
    }

    override fun onStockDetailLoaded(tradeStockDetail: TradeStockDetail, isOrderAllowed: Boolean) {
    }

    override fun setMainOrderDataProvider(mainOrderDataProvider: (MainOrderHolder) -> Unit) {
    }

    override fun showStockDetail(tradeStockDetail: TradeStockDetail) {
        lastBuySellView.showStockDetail(tradeStockDetail)
    }

    override fun showDatePicker(date: FDate, min: FDate, max: FDate) {
        this.showDatePickerDialog(date, min, max) { presenter.setValidityDate(it.toFDate()) }
    }

    /**
     * The positive button sets RESULT_OK with an empty Intent and finishes the host, so whatever
     * started that activity sees a success result. If the fragment is detached, activity is null
     * and neither call runs.
     */
    override fun showOrderSuccess(message: String) {
        this.showAlertDialog(
            message = message,
            statusType = StatusType.SUCCESS,
            onPositiveClicked = {
                activity?.setResult(Activity.RESULT_OK, Intent())
                activity?.finish()
            }
        )
    }

    override fun setLastBuySell(buy: String, sell: String) {
        lastBuySellView.setAmounts(buy, sell)
    }

    override fun setExtraOptionsVisibility(state: ViewVisibility) {
        //DO nothing
    }

    override fun setDateContainerVisibility(state: ViewVisibility) {
        applyVisibility(viewGroupDateContainer, state)
    }

    override fun setSymbolContainerVisibility(state: ViewVisibility) {
        applyVisibility(viewGroupSymbolContainer, state)
    }

    override fun setOrderContainerVisibility(state: ViewVisibility) {
        applyVisibility(viewGroupOrderContainer, state)
    }

    /**
     * The text is always updated. Only VISIBLE and GONE change the container; any other state
     * leaves it as it was. Unlike applyVisibility, the container is never dimmed or disabled.
     */
    override fun setOpenSale(text: String, state: ViewVisibility) {
        textViewOpenSale.text = text

        when (state) {
            ViewVisibility.VISIBLE -> viewGroupOpenSale.setVisible()
            ViewVisibility.GONE -> viewGroupOpenSale.setGone()
            else -> {
            }
        }
    }

    /**
     * Setting isChecked this way also fires the checkbox listener from onViewCreated, which
     * forwards the value to presenter.setClosePosition.
     */
    override fun setOpenSaleChecked(checked: Boolean) {
        checkBoxOpenSale.isChecked = checked
    }

    override fun setDepthContainerVisibility(state: ViewVisibility) {
        applyVisibility(viewGroupDepthContainer, state)
    }

    /**
     * Keeps the form drawn under the progress indicator. dismissProgress goes back to plain
     * content.
     */
    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    /**
     * Keeps the toggle state and the colour bar in step with the presenter's buy/sell type.
     * Anything other than BUY is drawn as SELL.
     */
    override fun showBuySellType(buySellType: BuySellType) {
        if (buySellType == BuySellType.BUY) {
            viewBuySellColor.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.shamrock_two))
            tebToggleButtonViewBuySell.setIsChecked(true)
        } else {
            viewBuySellColor.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.vermillion))
            tebToggleButtonViewBuySell.setIsChecked(false)
        }
    }

    override fun showPrices(position: Int, items: List<TradePrice>) {
        priceSelectView.setPrices(position, items)
    }

    override fun setMarketName(marketName: String) {
        textViewMarket.text = marketName
    }

    /**
     * The colour value is applied to the local limit bar. It is also passed to the host activity,
     * but only when the host implements OrderFieldListener.
     */
    override fun setTransactionInfo(buyAmount: String, sellAmount: String, colorResId: Int, text: String) {
        textViewTransactionBuy.text = buyAmount
        textViewTransactionSell.text = sellAmount
        textViewLimitText.text = text
        viewLimitColor.setBackgroundColor(colorResId)
        (activity as? OrderFieldListener)?.setLimitColor(colorResId)
    }

    override fun showCost(amount: Double) {
        selectedUpDownViewCost.showValue(amount)
    }

    override fun showAmount(amount: Double) {
        selectedUpDownViewAmount.showValue(amount)
    }

    /**
     * Has three cases. VISIBLE makes cost editable, hides its hit box and toggles the keyboard.
     * GONE disables editing, refreshes the price and hides the container and icon, but leaves the
     * hit box as it was. Any other state dims the field, refreshes the price and shows the hit
     * box, so a tap calls showTotalInput. For example, DISABLED applies alpha 0.5 and leaves
     * viewCostContainer visible.
     */
    override fun setCostVisibility(state: ViewVisibility) {
        if (state == ViewVisibility.VISIBLE) {
            applyVisibility(selectedUpDownViewCost, ViewVisibility.VISIBLE)
            selectedUpDownViewCost.setEditingEnabled(true)
            viewCostContainer.setVisible()
            imageViewAmountCost.setVisible()
            viewCostHitBox.setGone()
            selectedUpDownViewCost.toggleKeyboard()
        } else if (state == ViewVisibility.GONE) {
            selectedUpDownViewCost.setEditingEnabled(false)
            presenter.refreshPrice()
            imageViewAmountCost.setGone()
            viewCostContainer.setGone()
        } else {
            applyVisibility(selectedUpDownViewCost, ViewVisibility.DISABLED)
            selectedUpDownViewCost.setEditingEnabled(false)
            presenter.refreshPrice()
            viewCostContainer.setVisible()
            imageViewAmountCost.setVisible()
            viewCostHitBox.setVisible()
        }
    }

    /**
     * Every state other than VISIBLE is treated as disabled, GONE included, so the amount field is
     * dimmed but never hidden. The keyboard toggles only when isQuantityInput is true.
     * setPendingPriceText is called before editing is switched off.
     */
    override fun setAmountVisibility(state: ViewVisibility, isQuantityInput: Boolean) {
        if (state == ViewVisibility.VISIBLE) {
            applyVisibility(selectedUpDownViewAmount, ViewVisibility.VISIBLE)
            selectedUpDownViewAmount.setEditingEnabled(true)
            viewAmountHitBox.setGone()
            if (isQuantityInput) {
                selectedUpDownViewAmount.toggleKeyboard()
            }
        } else {
            applyVisibility(selectedUpDownViewAmount, ViewVisibility.DISABLED)
            presenter.setPendingPriceText()
            selectedUpDownViewAmount.setEditingEnabled(false)
            viewAmountHitBox.setVisible()
        }
    }

    override fun showValidityType(validityType: String) {
        selectedRightLeftViewValidity.setSelectedData(validityType)
    }

    override fun setDateText(date: String) {
        textViewDate.text = date
    }

    override fun showOrderType(orderType: String) {
        selectedLeftRightViewOrderType.setSelectedData(orderType)
    }

    override fun setExtraInfoVisibility(state: ViewVisibility) {
        //DO nothing
    }

    override fun setSendButtonText(text: String) {
        textViewSend.text = text
    }

    override fun setOrderTypeList(items: MutableList<String>) {
        selectedLeftRightViewOrderType.setDataList(items)
    }

    override fun setOrderTypes(items: MutableList<String>, selected: String) {
        selectedLeftRightViewOrderType.setDataAndSelect(items, selected)
    }

    override fun setValidityTypes(items: MutableList<String>, selected: String) {
        selectedRightLeftViewValidity.setDataAndSelect(items, selected)
    }

    override fun setValidityTypeList(items: MutableList<String>) {
        selectedRightLeftViewValidity.setDataList(items)
    }

    /**
     * The popup is anchored to the limit info icon whose click led the presenter here.
     */
    override fun showLimitInfoPopup(text: String) {
        InfoPopupWindow(requireActivity(), text).showAtAnchor(imageViewLimitInfo)
    }

    override fun showOrderConfirmation(message: String) {
        // "Kapat" has no listener, so it only closes the dialog. Only "Onayla" submits.
        this.showAlertDialog(
            message = message,
            negativeButton = "Kapat",
            positiveLabel = "Onayla",
            statusType = StatusType.INFO,
            onPositiveClicked = { presenter.submitOrder() }
        )
    }

    /**
     * Runs whenever the pager changes visibility, for both true and false. loadDepth is called
     * either way, and the depth view reloads only if the presenter reports depth as visible. This
     * can be the first presenter access, before onViewCreated.
     */
    override fun setUserVisibleHint(bool: Boolean) {
        super.setUserVisibleHint(bool)
        presenter.loadDepth()
        if (presenter.isDepthVisible()) {
            tradeDepthView.reloadDepth()
        }
    }

    /**
     * Goes through applyVisibility, so DISABLED shows the chain container dimmed and not enabled.
     */
    override fun setChainOrderVisibility(isVisible: ViewVisibility) = applyVisibility(viewChainOrderContainer, isVisible)

    /**
     * VISIBLE shows the view enabled at full alpha. DISABLED keeps it visible, disables it and
     * sets alpha to 0.5. GONE only calls setGone and leaves the enabled flag and alpha alone, so
     * the next VISIBLE resets them. Any other value changes nothing.
     */
    private fun applyVisibility(view: View, visibility: ViewVisibility) {
        when (visibility) {
            ViewVisibility.VISIBLE -> {
                view.setVisible()
                view.setSuperEnabled(true)
                view.alpha = 1f
            }
            ViewVisibility.DISABLED -> {
                view.setVisible()
                view.setSuperEnabled(false)
                view.alpha = 0.5f
            }
            ViewVisibility.GONE -> view.setGone()
            else -> {
            }
        }
    }

    /**
     * A null status is shown as ERROR. The positive button dismisses the approve view if one was
     * passed in.
     */
    override fun showApproveResult(approveView: OrderApproveView?, message: String, statusType: StatusType?) {
        this.showAlertDialog(
            title = getString(R.string.app_name),
            message = message,
            statusType = statusType ?: StatusType.ERROR,
            onPositiveClicked = { approveView?.dismiss() }
        )
    }

    /**
     * The dialog can't be cancelled, so it closes only through its buttons. Confirming calls
     * cancelEntity with step 2, and nothing is shown once the fragment has lost its context.
     */
    override fun showCancelValidation(approveView: OrderApproveView?, message: String) {
        context?.let {
            RequireValidationDialog(it, message = message, cancelable = false, positiveCallback = {
                presenter.cancelEntity(approveView, 2)
            }).show()
        }
    }

    /**
     * Same as showCancelValidation, but confirming sends approveEntity with step 2, where the
     * approve dialog's send button uses 1.
     */
    override fun showApproveValidation(approveView: OrderApproveView?, message: String) {
        context?.let {
            RequireValidationDialog(it, message = message, cancelable = false, positiveCallback = {
                presenter.approveEntity(approveView, 2)
            }).show()
        }
    }

    override fun showSymbolData(symbolDataItem: SymbolDataItem) {
        lastBuySellView.showSymbolData(symbolDataItem)
    }

    /**
     * The symbol code is shown only by the host, and only when the host implements
     * OrderFieldListener. Otherwise it is dropped.
     */
    override fun showSymbol(symbol: String) {
        (activity as? OrderFieldListener)?.setSymbolCode(symbol)
    }

    /**
     * The header text goes to the host's setPrice. This happens only when the host implements
     * OrderFieldListener.
     */
    override fun setHeader(header: String) {
        (activity as? OrderFieldListener)?.setPrice(header)
    }

    override fun showPrice(price: String) {
        priceSelectView.setValue(price)
    }

    override fun setPriceContainerVisibility(state: ViewVisibility) {
        applyVisibility(viewPriceContainer, state)
    }

    override fun resetLastBuySell() {
        lastBuySellView.clear()
    }

    override fun refreshView() {
        //DO nothing
    }

    override fun resetView() {
        //DO nothing
    }

    /**
     * Icon choice depends on both flags: the expanded or collapsed icon, each in a dark or light
     * variant. When expanded, the label is white on the dark skin and dark on the light skin. When
     * collapsed, the label is bluegrey on either skin.
     */
    private fun applyExpandStyle(imageView: ImageView, textView: TextView, expand: Boolean, isDarkSkin: Boolean) {
        if (expand) {
            if (isDarkSkin) {
                imageView.setImageResource(R.drawable.icon_expand_on_dark)
                textView.setTextColor(resources.getColor(R.color.white))
            } else {
                imageView.setImageResource(R.drawable.icon_expand_on_light)
                textView.setTextColor(resources.getColor(R.color.dark))
            }
        } else {
            if (isDarkSkin) {
                imageView.setImageResource(R.drawable.icon_expand_off_dark)
            } else {
                imageView.setImageResource(R.drawable.icon_expand_off_light)
            }
            textView.setTextColor(resources.getColor(R.color.bluegrey))
        }
    }

    override fun showCredit() {
        linearLayoutCreidtContainer.setVisible()
    }

    override fun openChainOrder(fromPageType: OrderSource, chainOrderItem: ChainOrderItem) {
        context?.let {
            startActivity(ChainOrderActivity.createIntent(it, chainOrderItem, fromPageType))
        }
    }

    /**
     * Hides the depth view and sets the arrow and label to the collapsed style for the current
     * theme.
     */
    override fun collapseDepth() {
        tradeDepthView.setGone()
        applyExpandStyle(imageViewDepthArrow, textViewDepth, false, ThemeManager.isDark())
        // Refreshing stops depth updates while the view is hidden.
        tradeDepthView.refresh()
    }

    /**
     * Puts the progress overlay up first, and it stays until dismissProgress or the depth view's
     * cancel callback calls showContent. The view is refreshed and made visible, and the symbol is
     * set before reloadDepth is called.
     */
    override fun expandDepth(symbol: TradeStockDetail) {
        stateLayout.showProgressOverContent()
        tradeDepthView.refresh()
        tradeDepthView.setVisible()
        applyExpandStyle(imageViewDepthArrow, textViewDepth, true, ThemeManager.isDark())
        tradeDepthView.setSymbol(symbol)
        tradeDepthView.reloadDepth()
    }

    override fun showOpenSaleInfoPopup(text: String) {
        InfoPopupWindow(requireActivity(), text).showAtAnchor(imageViewOpenSaleInfo)
    }

    /**
     * The progress overlay is cleared right after the agreement screen is started.
     */
    override fun openAgreement(agreementContract: AgreementContract) {
        startActivity(AgreementsDetailActivity.createIntent(requireContext(), agreementContract))
        dismissProgress()
    }

    fun hideCredit() {
        linearLayoutCreidtContainer.setGone()
    }

    /**
     * The value is applied as a background resource, and only while the fragment has a context.
     */
    override fun setSendButtonBackground(color: Int) {
        context?.let {
            textViewSend.setBackgroundResource(color)
        }
    }

    companion object {
        /**
         * These keys are shared by the lazy presenter builder, setSymbol2, onViewCreated and the
         * factories below. Renaming one means changing both the writer and the reader.
         */
        const val EXTRAS_SYMBOL = "EXTRAS_SYMBOL"
        const val EXTRAS_BUY_SELL_TYPE = "EXTRAS_BUY_SELL_TYPE"
        const val EXTRAS_AMOUNT = "EXTRAS_AMOUNT"
        const val EXTRAS_FROM_PRICE = "EXTRAS_FROM_PRICE"
        const val EXTRAS_FROM_PAGE_TYPE = "EXTRAS_FROM_PAGE_TYPE"
        const val EXTRAS_SAVED_ORDER = "EXTRAS_SAVED_ORDER"
        const val EXTRAS_SEARCH_CATEGORY = "EXTRAS_SEARCH_CATEGORY"
        const val BUNDLE_SEARCH_CATEGORY = "BUNDLE_SEARCH_CATEGORY"

        /**
         * Builds a pager entry titled "Stock". Amount, fromPrice and symbol are put only when
         * non-null, so the presenter then reads them as absent. Search category is put even when
         * null. For example, SELL with only a symbol and WARRANT gives SELL, the wrapped symbol,
         * WARRANT, the source and false, and onViewCreated then hides the credit container.
         */
        fun createPageItem(
            buySellType: BuySellType,
            amount: Double?,
            fromPrice: String?,
            symbol: Symbol?,
            searchCategory: SymbolCategory?,
            fromPageType: OrderSource,
            isSavedOrder: Boolean = false
        ): FragmentInfo {
            return FragmentInfo.create("Stock", "Stock", StockOrderFragment::class.java, Bundle().also {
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
                it.putSerializable(EXTRAS_SEARCH_CATEGORY, searchCategory)
                it.putSerializable(EXTRAS_FROM_PAGE_TYPE, fromPageType)
                it.putBoolean(EXTRAS_SAVED_ORDER, isSavedOrder)
            })
        }

        /**
         * Puts only the saved-order flag and the source. The presenter therefore starts with BUY
         * and no symbol until setSymbol2 delivers one.
         */
        fun newInstance(isSavedOrder: Boolean, fromPageType: OrderSource): StockOrderFragment {
            return StockOrderFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRAS_SAVED_ORDER, isSavedOrder)
                    putSerializable(EXTRAS_FROM_PAGE_TYPE, fromPageType)
                }
            }
        }

        /**
         * Wraps the symbol with Parceler under EXTRAS_SYMBOL, the same key and wrapping that
         * setSymbol2 unwraps.
         */
        fun createSymbolBundle(symbol: Symbol): Bundle {
            return Bundle().apply {
                putParcelable(EXTRAS_SYMBOL, Parcels.wrap(symbol))
            }
        }
    }
}
