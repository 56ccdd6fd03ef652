/*
 * Shows VIOP daily orders in status tabs and hands user actions to a presenter built lazily on
 * first use. Pending orders go to the presenter on tap or popup actions; realized and cancelled
 * orders open the trade detail screen. Modify and chain-edit screens are started for a result, and
 * each success refreshes the orders.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.editchainorder.editviopchainorder.EditViopChainOrderActivity
import com.mirovel.android.tebyatirim.modules.order.dailyorders.BaseDailyOrderFragment
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderPopup
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderSection
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DisplayableOrder
import com.mirovel.android.tebyatirim.modules.order.dailyorders.OrderStatus
import com.mirovel.android.tebyatirim.modules.order.modify.ViopOrderModifyActivity
import com.mirovel.android.tebyatirim.modules.order.modify.viopconditionordermodify.ViopConditionOrderModifyActivity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailActivity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.TebSpinnerDialog
import app.ui.helpers.showAlertDialog
import e.a.a.c.d.summary.InvestmentSummaryView

class ViopDailyOrdersFragment : BaseDailyOrderFragment(), ViopDailyOrderView {

    /**
     * Plain messages go through the base class showError.
     */
    override fun showMessage(message: String) {
        showError(message)
    }

    /**
     * Built on first access, with this fragment passed as the view before conversion against the
     * ServiceLocator component.
     */
    private val presenter: ViopDailyOrderPresenter by lazy {
        ViopDailyOrdersSimpleComponent.builder()
                .withView(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }


    /**
     * Unlike showMessage, this shows an alert with ERROR status.
     */
    override fun showErrorMessage(message: String) {
        showAlertDialog(message = message, statusType = StatusType.ERROR)

    }

    override fun showAccountSelection(accounts: List<String>) {
        // Skipped when no activity is attached. The dialog cannot be cancelled, the chosen account
        // goes to setActiveAccount, and a dialog error reaches handleError as a bare Throwable.
        activity?.let { fragmentActivity ->
            TebSpinnerDialog(fragmentActivity, listener = {
                presenter.setActiveAccount(it)
            }, errorListener = {
                handleError(Throwable())
            }, cancelable = false,
                    title = "Aktif Viop Hesabı", items = accounts).show()
        }
    }

    /**
     * Lint is silenced because the Disposable returned by subscribe is not stored.
     */
    @SuppressLint("CheckResult")
    override fun openChainOrderEdit(viopDailyOrderItem: TebViopDailyOrder, chainList: List<TebViopDailyOrder>) {
        // A successful result refreshes the orders; errors are ignored. No existing chain item is
        // passed, only the selected order.
        startActivityForResultSingle(EditViopChainOrderActivity.createIntent(requireContext(), chainOrderItem = null, viopDailyOrder = viopDailyOrderItem)).subscribe({
            presenter.refreshOrders()
        }, ChainOrderErrorConsumer)

    }

    @SuppressLint("CheckResult")
    override fun openConditionOrderModify(viopDailyOrderItem: TebViopDailyOrder) {

        // Same pattern as chain editing: success reloads the list, errors are ignored.
        startActivityForResultSingle(ViopConditionOrderModifyActivity.createIntent(requireContext(), viopDailyOrderItem)).subscribe(
                {
                    presenter.refreshOrders()
                }, ConditionOrderErrorConsumer)


    }

    @SuppressLint("CheckResult")
    override fun openOrderModify(viopDailyOrderItem: TebViopDailyOrder, index: Int) {
        // Passes the row index to the modify screen, whereas onModifyOrder opens it without one.
        startActivityForResultSingle(ViopOrderModifyActivity.createIntent(requireContext(), viopDailyOrderItem, index)).subscribe(
                {
                    presenter.refreshOrders()
                }, ModifyOrderErrorConsumer)
    }

    override fun showDeleteSuccess(message: String, index: Int) {
        // The refresh runs only when the success dialog is dismissed, carrying the index received.
        showAlertDialog(message = message, statusType = StatusType.SUCCESS, onDismiss = {
            presenter.refreshOrders(index)
        })
    }

    override fun onTabSelected(type: OrderStatus, tebDailyOrderItem: DisplayableOrder) {
        // Ignored when detached or when the item is not a TebViopDailyOrder.
        context?.let { ctx ->
            (tebDailyOrderItem as? TebViopDailyOrder)?.let { order ->
                if (type == OrderStatus.PENDING) {
                    presenter.onOrderClicked(order)
                } else {
                    // As an expression, when must cover every OrderStatus, so PENDING appears
                    // although handled above; for example REALIZED maps to
                    // VIOP_DAILY_ORDER_HISTORY_DETAIL_REALIZED.
                    val detailType = when (type) {
                        OrderStatus.PENDING -> TradeDetailType.VIOP_DAILY_ORDER_PENDING
                        OrderStatus.REALIZED -> TradeDetailType.VIOP_DAILY_ORDER_HISTORY_DETAIL_REALIZED
                        OrderStatus.CANCELLED -> TradeDetailType.VIOP_DAILY_ORDER_CANCELLED
                    }
                    startActivity(TradeDetailActivity.createIntent(context = ctx, detailItemList = order.dataDisplayMap, tradeDetailType = detailType))
                }
            }
        }
    }

    override fun onTabAttached(type: OrderStatus, tebDailyOrderItem: DisplayableOrder, anchor: View) {
        // The detail callback is always set; edit, remove and chain are set only for pending
        // orders, and chain only when isPlainOrder is true.
        context?.let { ctx ->
            (tebDailyOrderItem as? TebViopDailyOrder)?.let { order ->
                DailyOrderPopup(ctx, order) {
                    setDetailCallback {
                        val detailType = when (type) {
                            OrderStatus.PENDING -> TradeDetailType.VIOP_DAILY_ORDER_PENDING
                            OrderStatus.REALIZED -> TradeDetailType.VIOP_DAILY_ORDER_HISTORY_DETAIL_REALIZED
                            OrderStatus.CANCELLED -> TradeDetailType.VIOP_DAILY_ORDER_CANCELLED
                        }
                        startActivity(TradeDetailActivity.createIntent(context = ctx, detailItemList = order.dataDisplayMap, tradeDetailType = detailType))
                    }
                    // Only pending orders can be edited, cancelled or chained
                    if (type == OrderStatus.PENDING) {
                        // Editing uses onOrderClicked, the same path as tapping a pending order.
                        this.setEditCallback {
                            presenter.onOrderClicked(order)
                        }

                        // The popup supplies the order to cancel.
                        this.setRemoveCallback {
                            presenter.cancelOrder(it)
                        }
                        if (presenter.isPlainOrder(order)) {
                            this.setChainCallback {
                                presenter.addChainOrder(it)
                            }

                        }
                    }
                }.showAtAnchor(anchor)
            }
        }
    }

    override fun createPageView(context: Context, container: ViewGroup, items: List<InvestmentSummaryView>?): ViopDailyForwardOrderView {
        // Uses the container's context, adds the page to the container itself, shows an empty list
        // when items is null, and forwards submissions to submitAdvanceOrder.
        return ViopDailyForwardOrderView(container.context).apply {
            container.addView(this)
            showConditionOrders(items ?: arrayListOf()) {
                presenter.submitAdvanceOrder(it)
            }

        }
    }

    override fun updateItems(items: List<DisplayableOrder>?, order: List<InvestmentSummaryView>?, selectedIndex: Int) {
        super.updateItems(items, order, selectedIndex)
    }

    override fun showDailyOrders(orders: List<DailyOrderSection>, selectedIndex: Int) {
        setupPager(orders, selectedIndex)
    }

    /**
     * Stores the column choice for this page and status via the presenter.
     */
    override fun bindPage(page: Int, fieldDefinition: FieldDefinition, type: OrderStatus) {
        presenter.saveColumnSelection(page, fieldDefinition, type)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Only hiding notifies the presenter; becoming visible does nothing extra here.
        if (!visible) {
            presenter.onViewHidden()
        }
    }

    override fun onLoad(state: Bundle?, isLoadedBeforeVisible: Boolean) {
        super.onLoad(state, isLoadedBeforeVisible)
        // A null state or a missing EXTRAS_REFRESH key (getBoolean defaults to false) skips the
        // refresh.
        if (state != null) {
            if (state.getBoolean("EXTRAS_REFRESH")) {
                onRefresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the orders once the base class has set up the view; if nothing touched presenter
        // before, this also builds it.
        presenter.refreshOrders()
    }

    /**
     * Forwards page loads with their page number and refresh flag.
     */
    override fun loadPage(page: Int, refresh: Boolean) {
        presenter.reloadOrders(page, refresh)
    }

    @SuppressLint("CheckResult")
    override fun onModifyOrder(viopDailyOrderItem: TebViopDailyOrder) {
        // Opens the modify screen without an index; success refreshes orders, errors are ignored.
        startActivityForResultSingle(ViopOrderModifyActivity.createIntent(requireContext(), viopDailyOrderItem)).subscribe({
            presenter.refreshOrders()
        }, ModifyOrderIndexErrorConsumer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
