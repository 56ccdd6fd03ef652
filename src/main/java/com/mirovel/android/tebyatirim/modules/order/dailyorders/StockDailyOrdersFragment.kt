/*
 * Shows the user's stock orders for the day in a paged list and turns taps on them into modify,
 * detail, chain, stop-loss and cancel actions. The base fragment asks for pages through loadPage
 * and bindPage, and this class passes those calls on to a lazily built presenter. The presenter
 * calls back through the DailyOrdersView methods with rows, sections, messages and confirmation
 * requests. Any screen opened for a result triggers presenter.refresh() when it succeeds, so the
 * list reloads after an edit, and failures from those screens are dropped.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.common.OrderSource
import e.a.a.c.d.summary.InvestmentSummaryView
import app.ui.helpers.showAlertDialog
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.order.StockChainOrderDelete
import com.mirovel.android.tebyatirim.model.order.StockOrderModify
import com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder.EditStockChainOrderActivity
import com.mirovel.android.tebyatirim.modules.order.StockProfitLossOrderActivity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveDialog
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveView
import com.mirovel.android.tebyatirim.modules.order.modify.StockChainOrderModifyActivity
import com.mirovel.android.tebyatirim.modules.order.modify.StockOrderModifyActivity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailActivity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType
import com.mirovel.android.tebyatirim.uikit.RequireValidationDialog
import com.mirovel.android.tebyatirim.uikit.StatusType

class StockDailyOrdersFragment : BaseDailyOrderFragment(), DailyOrdersView {

    /**
     * Built on first access from a Dagger component that gets this fragment as its module and is
     * converted from ServiceLocator.component. The first use is in onViewCreated unless the base
     * class calls in earlier.
     */
    private val presenter: DailyOrdersPresenter by lazy {
        DaggerDailyOrderComponent.builder()
                .setModule(this)
                .convert(ServiceLocator.component)
                .source.get()
    }

    override fun showRows(rows: List<DisplayableOrder>, page: Int) {
        // Passes null as the middle argument, so only the rows and their page reach the base list.
        return super.updateItems(rows, null, page)
    }

    override fun disableDailyOrder(disable: Boolean) {
        super.disableDailyOrder(disable)
        // Only turning the list back on (disable == false) makes the presenter reload; disabling
        // it leaves the data as it is.
        if (!disable) {
            presenter.reload()
        }
    }

    override fun showErrorMessage(message: String) {
        showAlertDialog(
                message = message,
                statusType = StatusType.SUCCESS,
                onPositiveClicked = {
                    presenter.refresh()
                }
        )
    }

    override fun showMessage(message: String) {
        showAlertDialog(
                message = message,
                statusType = StatusType.ERROR
        )
    }

    override fun showSections(sections: List<DailyOrderSection>, page: Int) {
        // Each section becomes one pager page, and page selects which one is shown.
        super.setupPager(sections, page)
    }

    override fun loadPage(page: Int, force: Boolean) {
        return presenter.loadPage(page, force)
    }

    override fun bindPage(page: Int, section: FieldDefinition, orderStatus: OrderStatus) {
        return presenter.updateColumn(page, section, orderStatus)
    }

    /**
     * The context and data arguments are not used. The view is built from parent.context and added
     * to parent before it is returned.
     */
    override fun createPageView(context: Context, parent: ViewGroup, data: List<InvestmentSummaryView>?): View {
        return StockDailyForwardOrderView(parent.context).also {
            parent.addView(it)
        }
    }

    override fun onTabSelected(status: OrderStatus, item: DisplayableOrder) {
        context?.let { ctx ->
            if (item !is TebStockDailyOrder) return
            if (status == OrderStatus.PENDING) {
                // A pending order whose serialCode is "HE" only shows its detail. Any other
                // pending order opens the chain-modify screen or the plain modify screen,
                // depending on isChainOrder().
                if (item.symbol.serialCode == "HE") {
                    presenter.showDetail(item, status)
                } else {
                    if (item.isChainOrder()) {
                        startActivityForResultSingle(StockChainOrderModifyActivity.createIntent(ctx, item))
                                .subscribe({
                                    presenter.refresh()
                                }, { })
                    } else {
                        startActivityForResultSingle(StockOrderModifyActivity.createIntent(ctx, item)) //Modify
                                .subscribe({
                                    presenter.refresh()
                                }, { })
                    }
                }
            } else {
                // Orders that are not pending always go to the detail view, whatever their symbol.
                presenter.showDetail(item, status)
            }
        }

    }

    override fun onTabAttached(status: OrderStatus, item: DisplayableOrder, view: View) {
        context?.let { ctx ->
            if (item !is TebStockDailyOrder) return
            // Callbacks that are left unset stay off the popup. Detail is always set, and every
            // other action is added only for pending orders.
            StockDailyOrderPopup(ctx, item) {
                detailCallback = {
                    presenter.showDetail(it, status)
                }
                if (status == OrderStatus.PENDING) {
                    // Editing is offered unless the symbol is "HE" with no stage. For example,
                    // serialCode "HE" with hasStage 1 still gets edit, but "HE" with hasStage 0
                    // does not.
                    if (item.symbol.serialCode != "HE" || item.hasStage == 1) {
                        editCallback = {
                            if (it.isChainOrder()) {
                                startActivityForResultSingle(StockChainOrderModifyActivity.createIntent(ctx, item))
                                        .subscribe({
                                            presenter.refresh()
                                        }, { })
                            } else {
                                startActivityForResultSingle(StockOrderModifyActivity.createIntent(ctx, item)) //Modify
                                        .subscribe({
                                            presenter.refresh()
                                        }, { })
                            }
                        }
                    }

                    // The stop-loss screen always opens with BuySellType.BUY, whatever side the
                    // order is on.
                    stopLossCallback = {
                        startActivity(Intent(StockProfitLossOrderActivity.createIntent(ctx, dailyOrder = it, buySellType = BuySellType.BUY)))
                    }


                    // Chain orders need canChainOrder, and the symbol's serialCode must be none of
                    // "HE", "BE" or "R".
                    if (item.canChainOrder
                            && item.symbol.serialCode != "HE"
                            && item.symbol.serialCode != "BE"
                            && item.symbol.serialCode != "R"
                    ) {
                        chainCallback = {
                            presenter.addChainOrder(it)
                        }
                    }

                    removeCallback = {
                        presenter.cancelOrder(it)
                    }

                }
            }.showAtAnchor(view)

        }
    }

    override fun showTradeDetail(detailItemList: Map<String, String>, tradeDetailType: TradeDetailType) {
        // The detail map is handed to TradeDetailActivity exactly as the presenter built it.
        context?.let { context ->
            startActivity(TradeDetailActivity.createIntent(context, detailItemList, tradeDetailType))
        }
    }

    override fun showOrder(stockChainOrderDelete: StockChainOrderDelete, approveEntity: OrderApproveEntity) {

        context?.let { context ->
            OrderApproveDialog(context, listOf(approveEntity), title = "", message = "",
                    onSendClick = {
                        presenter.deleteChainOrder(stockChainOrderDelete, it, 1)
                    }, buttonText = "Emir İptal").show()
        }

    }

    override fun showOrderDetail(stockOrderModify: StockOrderModify, approveEntity: OrderApproveEntity) {
        context?.let { context ->
            OrderApproveDialog(context, listOf(approveEntity), title = "", message = "",
                    onSendClick = {
                        presenter.modifyOrder(stockOrderModify, viewable = it)
                    }, buttonText = "Emir İptal").show()
        }
    }

    override fun showOrderWithNote(stockChainDelete: StockChainOrderDelete, viewable: OrderApproveView, message: String) {
        context?.let { context ->
            RequireValidationDialog(context, message = message,
                    cancelable = false,
                    positiveCallback = {
                        presenter.deleteChainOrder(stockChainDelete, viewable, 2)
                    }).show()
        }
    }

    override fun showStockOrder(item: TebStockDailyOrder) {
        // This uses activity instead of context for the intent. It opens the chain-order editor
        // tagged with OrderSource.STOCK_DAILY_ORDER and no second order, then refreshes on
        // success.
        activity?.let {
            startActivityForResultSingle(EditStockChainOrderActivity.createIntent(it, OrderSource.STOCK_DAILY_ORDER, null, item))
                    .subscribe({
                        presenter.refresh()
                    }, { })
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first data load runs only after the base view setup, so the pager exists before the
        // presenter sends sections.
        presenter.refresh()
    }
}
