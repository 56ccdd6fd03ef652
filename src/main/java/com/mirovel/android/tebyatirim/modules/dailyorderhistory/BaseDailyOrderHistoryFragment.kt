/*
 * Base screen that shows daily order sections in a tabbed pager and switches a state layout
 * between progress, message and content. Subclasses supply the row and action click handling, and
 * setOrders builds the pager adapter that forwards both kinds of click to them. All three views
 * are looked up through requireView on each access, so every method here must run only while the
 * fragment's view exists.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.symbolsearch.contract.BaseFragment
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderSection
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DisplayableOrder
import com.mirovel.android.tebyatirim.modules.order.dailyorders.OrderStatus
import cv.StateLayout
import theme.TebPagerTab

abstract class BaseDailyOrderHistoryFragment : BaseFragment() {

    open fun showMessage(message: String) {
        stateLayout.showMessage()
            .setMessage(message)
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showProgress() {
        // Progress is drawn over the content rather than replacing it, and dismissProgress returns
        // to the content alone.
        stateLayout.showProgressOverContent()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_portfolio_history
    }

    protected fun setOrders(list: List<DailyOrderSection>) {

        // Every call makes a new adapter that replaces any earlier one, so previous items are
        // dropped rather than merged.
        viewPager.adapter = DailyOrderHistoryPagerAdapter(
            { cellIndex, field, orderStatus -> onOrderRowClick(cellIndex, field, orderStatus) },
            { orderStatus, order, view -> onOrderActionClick(orderStatus, order, view) })

        // The tab strip is bound once the new adapter is in place, and the items go to that same
        // adapter right after.
        tebPagerTab.setUpWithViewPager(viewPager)

        (viewPager.adapter as DailyOrderHistoryPagerAdapter).setItems(list)
    }

    private val stateLayout: StateLayout
        get() = requireView().findViewById<StateLayout>(R.id.fragmentBaseDailyOrderHistory_stateLayout)!!

    private val tebPagerTab: TebPagerTab
        get() = requireView().findViewById<TebPagerTab>(R.id.fragmentBaseDailyOrderHistory_tebPager)!!

    private val viewPager: ViewPager
        get() = requireView().findViewById<ViewPager>(R.id.fragmentBaseDailyOrderHistory_viewPager)!!

    abstract fun onOrderRowClick(cellIndex: Int, field: FieldDefinition, orderStatus: OrderStatus)

    abstract fun onOrderActionClick(orderStatus: OrderStatus, order: DisplayableOrder, view: View)
}

// The message text of the state layout, under the name this fragment uses.
private fun StateLayout.Builder.setMessage(message: String): StateLayout.Builder = setMessageText(message)
