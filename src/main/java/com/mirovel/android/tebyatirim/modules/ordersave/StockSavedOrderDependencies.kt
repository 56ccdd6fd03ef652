/*
 * View contract for saved orders, on top of SearchView: show or clear orders, show options for a
 * possibly null order, and toggle loading.
 */
package com.mirovel.android.tebyatirim.modules.ordersave

import app.symbolsearch.contract.SearchView
import com.mirovel.android.tebyatirim.modules.order.approve.OrderApproveEntity

interface StockSavedOrderDependencies : SearchView {

    fun showOrders(orders: List<StockSavedOrder>)

    fun showOptions(options: List<OrderApproveEntity>, order: StockSavedOrder?)

    fun clearOrders()

    fun setLoading(loading: Boolean)
}
