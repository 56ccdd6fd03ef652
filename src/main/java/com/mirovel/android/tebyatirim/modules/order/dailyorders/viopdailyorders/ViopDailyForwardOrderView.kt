package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import app.resources2.service.request.ResponseStatus
import app.ui.helpers.showAlertDialog
import e.a.a.c.d.summary.InvestmentSummaryView
import app.symbolsearch.contract.BaseActivity
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyForwardOrderView
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderPopup
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrdersActivity
import com.mirovel.android.tebyatirim.modules.order.modify.ViopOrderModifyActivity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailActivity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType
import com.mirovel.android.tebyatirim.uikit.StatusType

/**
 * Shows VIOP daily orders in the inherited list view and sends user actions to a lazily built
 * presenter. The view methods that report messages, errors and service failures reach the user
 * only when the hosting context is a BaseActivity.
 */
class ViopDailyForwardOrderView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DailyForwardOrderView(context, attrs, defStyleAttr), ViopDailyOrdersView {
    override fun onRetry() {
        presenter.refresh()
    }

    /**
     * Must be assigned before anything touches presenter, because the lazy builder reads it.
     * Calling onRetry or onColumnChanged before showConditionOrders would throw an
     * uninitialized-property exception.
     */
    private lateinit var conditionItems: List<InvestmentSummaryView>

    /**
     * Built on first access and then reused. It captures whatever conditionItems held at that
     * moment, so later assignments do not reach it.
     */
    private val presenter: ViopDailyOrdersPresenter by lazy {
        ViopDailyOrdersComponent.builder()
            .setView(this)
            .setConditionItems(conditionItems)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    fun showConditionOrders(
        conditionItems: List<InvestmentSummaryView>,
        conditionOrderClickListener: (ViopAdvanceOrderItem) -> Unit
    ) {
        // Assigning before start() is required, since start() is the first access that triggers
        // the lazy build.
        this.conditionItems = conditionItems
        presenter.start(conditionOrderClickListener)
    }

    override fun showConditionItems(items: List<InvestmentSummaryView>) {
        setItems(items)
    }

    @SuppressLint("CheckResult")
    override fun onRowAction(item: InvestmentSummaryView, anchor: View) {
        // The trailing block sets up the popup through its receiver; the popup is shown at the
        // anchor only after every callback is wired.
        DailyOrderPopup(context, item) {
            val popup = this


            popup
                .setDetailCallback {
                    // The detail type is VIOP_DAILY_ORDER_PENDING only when the item is a
                    // ViopAdvanceOrderItem whose conditionOrder is true. Any other item, including
                    // a non-VIOP one where the cast yields null, gets VIOP_ADVANCE_DAILY_ORDER.
                    context.startActivity(
                        Intent(
                            TradeDetailActivity.createIntent(
                                context = context,
                                detailItemList = item.getDataDisplayMap(),
                                tradeDetailType = if ((item as? ViopAdvanceOrderItem)?.conditionOrder == true) TradeDetailType.VIOP_DAILY_ORDER_PENDING else TradeDetailType.VIOP_ADVANCE_DAILY_ORDER
                            )
                        )
                    )
                }
            // Synthetic TP/SL orders cannot be modified
            if ((item as? ViopAdvanceOrderItem)?.syntheticOrderType == "TP"
                || (item as? ViopAdvanceOrderItem)?.syntheticOrderType == "SL"
            ) {
                // Passing null leaves the popup without an edit action for these items.
                popup.setEditCallback(null)
            } else {
                popup.setEditCallback {
                    // The edit path silently does nothing unless the item is a VIOP order and the
                    // context is a BaseActivity.
                    if (it !is ViopAdvanceOrderItem) return@setEditCallback
                    val baseAct = context as? BaseActivity ?: return@setEditCallback
                    // If startActivityForResultSingle returns null, the safe call skips the
                    // subscription, and no refresh follows.
                    baseAct.startActivityForResultSingle(
                        ViopOrderModifyActivity.createIntent(
                            context = context,
                            advancedOrder = it
                        )
                    )?.subscribe({
                        // Shadows the view's context; the orders are refreshed only when hosted by
                        // DailyOrdersActivity. Errors from the result stream are ignored.
                        val context = context as? DailyOrdersActivity

                        context?.refreshOrders()
                    }, {})
                }
            }
            // Removal goes to the presenter rather than being handled in the view.
            popup.setRemoveCallback { presenter.onItemClick(it) }
        }.showAtAnchor(anchor)
    }

    override fun showMessage(message: String, status: StatusType?) {
        (context as? BaseActivity)?.showMessage(message, status)
    }

    override fun showServiceError(status: ResponseStatus) {
        (context as? BaseActivity)?.showServiceError(status)
    }

    /**
     * Progress is shown with the base view's loading state, and dismissing it restores the content
     * state.
     */
    override fun showProgress() {
        showLoading()
    }

    override fun dismissProgress() {
        showContent()
    }

    override fun handleError(throwable: Throwable) {
        (context as? BaseActivity)?.handleError(throwable)
    }

    override fun showOrderConfirmation(
        entities: List<OrderApproveEntity>,
        item: ViopAdvanceOrderItem
    ) {


        context?.let {
            // The dialog has an empty message. Its send action passes the dialog result together
            // with the original item to the presenter for submission.
            OrderApproveDialog(it, entities,
                    message = "", title = "Emir \u0130ptal Onay", onSendClick = { result ->
                        presenter.submitOrder(item, result)
                    }).show()
        }

    }


    /**
     * The list is refreshed only after the user presses the positive button on the success dialog.
     */
    override fun showOrderSuccess(message: String) {
        (context as? BaseActivity)?.showAlertDialog(
            message = message,
            statusType = StatusType.SUCCESS,
            onPositiveClicked = { presenter.refresh() })
    }

    override fun onColumnChanged(columnKey: Int, fieldDefinition: FieldDefinition) {
        // Column changes go to the presenter, which decides how the shown fields are updated.
        presenter.updateColumn(columnKey, fieldDefinition)
    }
}
