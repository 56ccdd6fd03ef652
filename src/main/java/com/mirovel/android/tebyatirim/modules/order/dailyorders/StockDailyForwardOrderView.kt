/*
 * Shows stock forward daily orders in a DailyForwardOrderView, driven by a presenter that is built
 * lazily from a Dagger provider. The init block calls refresh, so the presenter is created while
 * the view is being constructed. The presenter reports back through showOrders and showError.
 * Tapping a row opens a dropdown whose actions open trade details or ask the presenter for the
 * order form. showOrderDetail then shows a cancel-confirmation dialog whose send action hands the
 * item and the dialog result to presenter.cancelOrder.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import e.a.a.c.d.summary.InvestmentSummaryView
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailActivity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.StatusAlertDialog

class StockDailyForwardOrderView constructor(mContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : DailyForwardOrderView(mContext, attrs, defStyle), StockForwardOrdersView {

    /**
     * Uses this view as the source and resolves the presenter from ServiceLocator.component; it is
     * first touched in init.
     */
    private val presenter: StockForwardOrdersPresenter by lazy {
        DaggerDailyOrdersProvider.builder()
                .setSource(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    init {
        presenter.refresh()
    }

    override fun showOrders(items: List<InstructionListItem>) {
        setItems(items)
    }

    /**
     * Reloads right away and reloads again when the dialog's OK button is pressed.
     */
    override fun showError(message: String) {
        presenter.reload()
        StatusAlertDialog(context, message = message, type = StatusType.SUCCESS, okCallback = { presenter.reload() }).show()
    }

    override fun onRetry() {
        presenter.load()
    }

    override fun onColumnChanged(column: Int, fieldDefinition: FieldDefinition) {
        presenter.updateFieldValue(column, fieldDefinition)
    }

    /**
     * The item passed to each dropdown callback is the row it was opened for.
     */
    override fun onRowAction(item: InvestmentSummaryView, anchor: View) {
        DailyForwardOrderDropdown(context,
                item,
                {
                    detailCallback = {
                        context.startActivity(Intent(TradeDetailActivity.createIntent(context, it.getDataDisplayMap(), TradeDetailType.STOCK_ADVANCE_DAILY_ORDER)))
                    }

                    editCallback = {
                        (it as? InstructionListItem)?.let {
                            if (it.isCondition) {
                            }
                        }
                    }

                    removeCallback = {
                        presenter.showOrderForm(it)
                    }
                }).showAtAnchor(anchor)
    }

    override fun showOrderDetail(orderApproveEntity: OrderApproveEntity, tebAdvanceDailyOrderItem: InvestmentSummaryView) {
        OrderApproveDialog(context = context ?: return,
                title = "Emir İptal",
                buttonText = "İptal Et",
                message = "",
                entities = listOf(orderApproveEntity),
                onSendClick = { presenter.cancelOrder(tebAdvanceDailyOrderItem, it) }
        ).show()
    }

}
