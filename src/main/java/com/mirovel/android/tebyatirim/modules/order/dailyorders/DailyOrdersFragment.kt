/*
 * Hosts the two daily-order pages in a FragmentSwitchView, and the toolbar's right text flips
 * between them. onViewCreated registers both pages, then takes the toolbar visibility and the
 * starting page from the flags written by newInstance. refresh reloads whichever page is current,
 * if that page is a BaseDailyOrderFragment.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.os.Bundle
import android.view.View
import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.core3.view.fragment.FragmentSwitchView
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.ViopDailyOrdersFragment
import com.mirovel.android.tebyatirim.uikit.TebToolbar

/**
 * "Emirlerim" host: page 0 holds the stock daily orders, page 1 the VIOP daily orders; the
 * toolbar's right text switches between them. The toolbar is shown only when the host asks for it
 * (the main page); DailyOrdersActivity has its own.
 */
class DailyOrdersFragment : BaseFragment() {

    private val tebToolbar: TebToolbar by bindView(R.id.activityDailyOrders_tebToolbar)
    private val fragmentSwitchView: FragmentSwitchView by bindView(R.id.activityDailyOrders_fragmentSwitchView)

    override fun getLayoutId(): Int = R.layout.activity_daily_orders

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentSwitchView.setFragmentManager(childFragmentManager)
        fragmentSwitchView.setOffScreenPageLimit(2)
        // The order of adding sets the indexes: stock is added first to match PAGE_STOCK 0, and
        // VIOP second to match PAGE_VIOP 1.
        fragmentSwitchView.clearQueue().let {
            it.add(FragmentInfo.create(TAG_STOCK, TITLE_STOCK, StockDailyOrdersFragment::class.java, null))
            it.add(FragmentInfo.create(TAG_VIOP, TITLE_VIOP, ViopDailyOrdersFragment::class.java, null))
            it.commit()
        }

        // A missing flag reads as false, so the toolbar is hidden unless it is asked for.
        if (getExtra(EXTRAS_SHOW_TOOLBAR, false)) tebToolbar.setVisible() else tebToolbar.setGone()
        // Only VIOP opens on page 1; a stock request or no request opens page 0.
        val navigateViop = getExtra(EXTRAS_NAVIGATE_VIOP, false) && !getExtra(EXTRAS_NAVIGATE_STOCK, false)
        // For example, with both navigation flags true, page 0 opens.
        showPage(if (navigateViop) PAGE_VIOP else PAGE_STOCK)
    }

    /**
     * Keeps the toolbar in step with the page: the title names the page shown, and the right text
     * names the other page, whose click calls showPage again. For page 0 the title is "Hisse" and
     * the right text "VİOP"; a tap shows page 1 and swaps the two texts.
     */
    private fun showPage(page: Int) {
        fragmentSwitchView.setCurrentItem(page)
        tebToolbar.setToolbarTitle(if (page == PAGE_VIOP) TITLE_VIOP else TITLE_STOCK)
        val other = if (page == PAGE_VIOP) PAGE_STOCK else PAGE_VIOP
        tebToolbar.setRightText(if (other == PAGE_VIOP) TITLE_VIOP else TITLE_STOCK) { showPage(other) }
    }

    /**
     * Reloads the page on screen, e.g. after an order was modified from it.
     */
    fun refresh() {
        (fragmentSwitchView.adapter.getFragmentAt(fragmentSwitchView.currentItem) as? BaseDailyOrderFragment)?.onRefresh()
    }

    companion object {
        private const val EXTRAS_SHOW_TOOLBAR = "EXTRAS_SHOW_TOOLBAR"
        private const val EXTRAS_NAVIGATE_STOCK = "EXTRAS_NAVIGATE_STOCK"
        private const val EXTRAS_NAVIGATE_VIOP = "EXTRAS_NAVIGATE_VIOP"
        private const val TAG_STOCK = "DailyOrdersStock"
        private const val TAG_VIOP = "DailyOrdersViop"
        private const val TITLE_STOCK = "Hisse"
        private const val TITLE_VIOP = "VİOP"
        private const val PAGE_STOCK = 0
        private const val PAGE_VIOP = 1

        /**
         * All three flags are always written, and the navigation ones default to false.
         */
        fun newInstance(showToolbar: Boolean, navigateStock: Boolean = false, navigateViop: Boolean = false): FragmentInfo {
            val bundle = Bundle()
            bundle.putBoolean(EXTRAS_SHOW_TOOLBAR, showToolbar)
            bundle.putBoolean(EXTRAS_NAVIGATE_STOCK, navigateStock)
            bundle.putBoolean(EXTRAS_NAVIGATE_VIOP, navigateViop)
            return FragmentInfo.create("Emirlerim", "Emirlerim", DailyOrdersFragment::class.java, bundle)
        }

        /**
         * With no navigation flag set, the stock page opens.
         */
        fun createFragmentInfo(showToolbar: Boolean): FragmentInfo = newInstance(showToolbar)
    }
}
