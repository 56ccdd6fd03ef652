/*
 * Turns a list of DailyOrderSection values into ViewPager pages, one DailyOrderView per section,
 * each titled by its type label. setItems replaces the list and notifies the pager. Every page is
 * built fresh in instantiateItem and gets the same column and options callbacks.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderSection
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DailyOrderView
import com.mirovel.android.tebyatirim.modules.order.dailyorders.DisplayableOrder
import com.mirovel.android.tebyatirim.modules.order.dailyorders.OrderStatus

class DailyOrderPagerAdapter(

        private val columnCallback: (position: Int, field: FieldDefinition, status: OrderStatus) -> Unit,
        private val optionsCallback: (status: OrderStatus, displayableOrder: DisplayableOrder, view: View) -> Unit

) : PagerAdapter() {

    private val items = ArrayList<DailyOrderSection>()

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not alter the
     * pages.
     */
    fun setItems(items: List<DailyOrderSection>) {
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    /**
     * Holds because instantiateItem returns the page view itself as its key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getPageTitle(position: Int) = items[position].type.label

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context
        val view = DailyOrderView(inflater)
        container.addView(view)

        // Cleared before binding the section's type, fields, three field values and order list.
        view.reset()
        view.bind(
                items[position].type,
                items[position].fields,
                items[position].field1,
                items[position].field2,
                items[position].field3,
                items[position].list,
                columnCallback
        )

        view.optionsCallback = optionsCallback

        return view
    }

    /**
     * Reporting POSITION_NONE makes ViewPager drop and rebuild every page after
     * notifyDataSetChanged, so replaced sections show their new content.
     */
    override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}

/** The history pages' adapter under the name the history fragments use. */
typealias DailyOrderHistoryPagerAdapter = DailyOrderPagerAdapter
