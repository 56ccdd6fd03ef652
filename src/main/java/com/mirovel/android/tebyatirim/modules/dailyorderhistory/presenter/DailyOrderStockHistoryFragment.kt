/*
 * Shows a stock daily order history for a date range read from the fragment's extras, handing all
 * loading to a presenter that a Dagger component builds with this fragment as its view. Each of
 * onViewCreated, onActivityCreated and onHiddenChanged first pushes the start and end date extras
 * into the presenter and then asks it to load, so every load uses the current range. The presenter
 * answers through showOrders, which passes the sections to the base class. Row clicks go to the
 * presenter as column selections. The action button opens a popup whose callbacks depend on the
 * order's status.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

import android.os.Bundle
import android.view.View
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.dailyorderhistory.BaseDailyOrderHistoryFragment
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderSection
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DisplayableOrder
import com.mirovel.android.tebyatirim.modules.order.dailyorders.OrderStatus
import com.mirovel.android.tebyatirim.modules.order.dailyorders.StockDailyOrderPopup
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import com.mirovel.android.tebyatirim.modules.order.modify.StockOrderModifyActivity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailActivity
import com.mirovel.android.tebyatirim.modules.tradedetail.TradeDetailType
import app.storage.getExtra

class DailyOrderStockHistoryFragment : BaseDailyOrderHistoryFragment(), DailyOrderHistoryView {
    /**
     * Built lazily, on first use in a lifecycle callback, so the component gets a fragment that
     * already exists as its view.
     */
    private val presenter: DailyOrderHistoryPresenter by lazy {
        DaggerDailyOrderHistoryComponent.builder()
                .view(this)
                .appComponent(ServiceLocator.component)
                .build().get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dates must be set before refresh, or the first load would not use the range passed in
        // the extras.
        presenter.setStartDate(getExtra<String>("EXTRAS_START_DATE"))
        presenter.setEndDate(getExtra<String>("EXTRAS_LAST_DATE"))
        presenter.refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The pager hides pages it has not created yet; those load in onViewCreated.
        if (view == null) return
        presenter.setStartDate(getExtra<String>("EXTRAS_START_DATE"))
        presenter.setEndDate(getExtra<String>("EXTRAS_LAST_DATE"))
        presenter.reload()
    }

    /**
     * This runs after onViewCreated, so on first display the presenter is asked to load twice:
     * once by refresh and once by reload.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.setStartDate(getExtra<String>("EXTRAS_START_DATE"))
        presenter.setEndDate(getExtra<String>("EXTRAS_LAST_DATE"))
        presenter.reload()
    }

    override fun onOrderRowClick(position: Int, fieldDefinition: FieldDefinition, type: OrderStatus) {
        presenter.setColumn(position, fieldDefinition, type)
    }

    override fun showOrders(list: List<DailyOrderSection>) {
        setOrders(list)
    }

    /**
     * Only TebStockDailyOrder items get a popup; other DisplayableOrder types, or a detached
     * fragment with a null context, do nothing.
     */
    override fun onOrderActionClick(type: OrderStatus, tebDailyOrderItem: DisplayableOrder, anchor: View) {
        context?.let { context ->
            (tebDailyOrderItem as? TebStockDailyOrder)?.let { order ->
                StockDailyOrderPopup(context, order) {
                    detailCallback = {
                        order.dataDisplayMap.let {
                            // Each status opens a different detail screen type; the when has no
                            // else branch, so a new OrderStatus value needs a branch here.
                            startActivity(TradeDetailActivity.createIntent(context, it, when(type) {
                                OrderStatus.PENDING -> TradeDetailType.STOCK_DAILY_ORDER_PENDING
                                OrderStatus.REALIZED -> TradeDetailType.STOCK_DAILY_ORDER_HISTORY_DETAIL_REALIZED
                                OrderStatus.CANCELLED -> TradeDetailType.STOCK_DAILY_ORDER_HISTORY_DETAIL_CANCELLED
                            }))
                        }
                    }
                    // Edit and remove are wired only for pending orders; realized and cancelled
                    // orders are given just the detail callback here.
                    if(type == OrderStatus.PENDING) {
                        // The modify screen's result and any error are both discarded, so nothing
                        // here reloads the list after an edit.
                        editCallback = {
                            startActivityForResultSingle(StockOrderModifyActivity.createIntent(context, order)).subscribe(IgnoreIntentConsumer, IgnoreErrorConsumer)
                        }
                        // Remove is assigned a no-op consumer, so choosing it runs nothing from
                        // this fragment.
                        removeCallback = IgnoreOrderConsumer
                    }
                }.showAtAnchor(anchor)
            }
        }
    }

    companion object
}

// The order's formatted values, as the trade detail screen shows them.
private val TebStockDailyOrder.dataDisplayMap: Map<String, String>
    get() = displayMap
