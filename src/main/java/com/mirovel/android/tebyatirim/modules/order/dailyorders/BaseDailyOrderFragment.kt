/*
 * Hosts a pager of daily-order sections in a fragment and leaves page binding, page views, tab
 * callbacks and data loading to subclasses. setupPager builds a DailyOrderPagerAdapter whose four
 * lambdas forward to the abstract hooks, gives it the sections, links the tab strip and selects
 * the starting tab. Page changes and pull-to-refresh both reach loadPage through the shared
 * currentPage index. The progress, content and error states then re-enable the pager and stop the
 * refresh spinner, and updateItems pushes new rows into a chosen page.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import e.a.a.c.d.summary.InvestmentSummaryView
import app.storage.bindView
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.disableWithAlpha
import app.ui.helpers.enableWithAlpha
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.R
import cv.StateLayout
import theme.SwipeRefreshLayout
import theme.TebPagerTab

abstract class BaseDailyOrderFragment : BaseFragment() {

    private val viewPager: ViewPager by bindView(R.id.fragmentDailyOrder_viewPager)

    private val tebPagerTab: TebPagerTab by bindView(R.id.fragmentDailyOrder_tebPagerTab)

    protected val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.fragmentDailyOrder_swipeRefreshLayout)

    private val stateLayout: StateLayout by bindView(R.id.fragmentDailyOrder_stateLayout)

    /**
     * Index of the page last reported by onPageSelected; it starts at 0 and is the page onRefresh
     * reloads.
     */
    private var currentPage = 0

    override fun getLayoutId(): Int = R.layout.fragment_daily_order

    abstract fun bindPage(pageIndex: Int, column: FieldDefinition, OrderType: OrderStatus)

    abstract fun createPageView(context: Context, container: ViewGroup, sortPopupItems: List<InvestmentSummaryView>?): View

    abstract fun onTabAttached(pageIndex: OrderStatus, data: DisplayableOrder, selectedItemView: View)

    abstract fun onTabSelected(pageIndex: OrderStatus, sortPopupItems: DisplayableOrder)

    abstract fun loadPage(pageIndex: Int, forceNetworkRequest: Boolean)

    protected fun setupPager(data: List<DailyOrderSection>, selectedTab: Int) {

        // The third lambda gets a nullable view and calls onTabAttached only when a view is
        // present.
        viewPager.adapter = DailyOrderPagerAdapter({ pageIndex, column, OrderType -> bindPage(pageIndex, column, OrderType) },
                { context, container, sortPopupItems -> createPageView(context, container, sortPopupItems) },
                { pageIndex, data, selectedItemView -> selectedItemView?.let { onTabAttached(pageIndex, data, it) } },
                { pageIndex, sortPopupItems -> onTabSelected(pageIndex, sortPopupItems) })

        tebPagerTab.setUpWithViewPager(viewPager)

        // This cast cannot fail, because the adapter was assigned just above.
        val adapter: DailyOrderPagerAdapter = viewPager.adapter as DailyOrderPagerAdapter

        adapter.setSections(data)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                currentPage = position
                // A page change always passes forceNetworkRequest = true, whereas a
                // pull-to-refresh passes false.
                loadPage(position, true)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })

        swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        // This runs after the listener is registered. A selectedTab of 2 fires onPageSelected,
        // which sets currentPage to 2 and loads that page; a selectedTab of 0 fires nothing and
        // leaves currentPage at 0.
        viewPager.setCurrentItem(selectedTab, false)
    }

    /**
     * Dims and disables the pager while the current page reloads. It stays that way until
     * dismissProgress, showProgress or showError re-enables it.
     */
    fun onRefresh() {
        loadPage(currentPage, false)
        viewPager.disableWithAlpha()
    }

    /**
     * Dims and disables the pages while daily orders are unavailable; enables them again otherwise.
     */
    open fun disableDailyOrder(disable: Boolean) {
        if (disable) viewPager.disableWithAlpha() else viewPager.enableWithAlpha()
    }

    /**
     * Re-enables the pager so that the progress overlay shows over usable content.
     */
    override fun showProgress() {
        viewPager.enableWithAlpha()
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        viewPager.enableWithAlpha()
        swipeRefreshLayout.isRefreshing = false
        stateLayout.showContent()
    }

    open fun showError(message: String) {
        viewPager.enableWithAlpha()
        swipeRefreshLayout.isRefreshing = false
        stateLayout.showMessage().setMessageText(message)
    }

    /**
     * The safe cast makes this a no-op until setupPager has installed the adapter. Here, page
     * selects which page's rows and toolbar items are replaced.
     */
    open fun updateItems(items: List<DisplayableOrder>?, toolbarItems: List<InvestmentSummaryView>?, page: Int) {
        val adapter = viewPager.adapter as? DailyOrderPagerAdapter
        adapter?.updateRows(page, items, toolbarItems)
    }

}
