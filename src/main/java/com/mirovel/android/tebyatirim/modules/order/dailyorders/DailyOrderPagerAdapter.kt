/*
 * Feeds a ViewPager with one page per DailyOrderSection. Ordinary sections become DailyOrderView
 * pages bound to the section's status, fields and orders, while ADVANCED_ORDER sections get a view
 * built by advanceProvider. setSections replaces the section list, rebinds any page still alive
 * and then notifies; because getItemPosition always returns POSITION_NONE, the pager then destroys
 * and re-instantiates every page. updateRows pushes fresh data either to the DailyOrderView at a
 * position or to the last advanced view.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.mirovel.android.core.configuration.model.FieldDefinition
import e.a.a.c.d.summary.InvestmentSummaryView
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.ViopDailyForwardOrderView
import java.lang.ref.WeakReference

class DailyOrderPagerAdapter(private val columnCallback: (titleRes: Int, order: FieldDefinition, status: OrderStatus) -> Unit,
                              private val advanceProvider: (Context, ViewGroup, List<InvestmentSummaryView>?) -> View,
                              private val optionsCallback: (status: OrderStatus, order: DisplayableOrder, anchor: View?) -> Unit,
                              private val onClickRow: (status: OrderStatus, order: DisplayableOrder) -> Unit) : PagerAdapter() {
    private val sections = mutableListOf<DailyOrderSection>()
    /**
     * Weak references keyed by page position let destroyed pages be collected; once get() returns
     * null, the rebind or update for that position is skipped.
     */
    private val holders = mutableMapOf<Int, WeakReference<DailyOrderView>>()

    fun setSections(list: List<DailyOrderSection>) {
        this.sections.clear()
        this.sections.addAll(list)

        // Live pages are rebound by index before notifying, so they show the new data even before
        // the pager rebuilds them.
        list.forEachIndexed { index, section ->
            holders[index]?.get()?.bind(section.type, section.fields, section.field1, section.field2,
                    section.field3, section.list,
                    columnCallback)
        }
        notifyDataSetChanged()
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return sections.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val section = sections[position]

        // Advanced pages are never put in holders.
        return if (section.viewType == DailyOrderViewType.ADVANCED_ORDER) {
            // The created view is kept in currentView so updateRows can reach it later.
            advanceProvider.invoke(container.context, container, section.items)
                    .also { currentView = it }
        } else {
            DailyOrderView(container.context).also {
                container.addView(it)
                it.bind(section.type, section.fields, section.field1, section.field2,
                        section.field3, section.list,
                        columnCallback)
                it.optionsCallback = optionsCallback
                it.rowCallback = onClickRow
                holders[position] = WeakReference(it)
            }
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val section = sections[position]
        return if (section.viewType == DailyOrderViewType.ADVANCED_ORDER) {
            "İleri Emirler"
        } else {
            section.type.label
        }
    }

    /**
     * Last view returned by advanceProvider; only the most recently created one is kept.
     */
    private var currentView: View? = null

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes every notifyDataSetChanged recreate all pages rather than reuse
        // them.
        return POSITION_NONE
    }

    /**
     * rows take precedence: when both are non-null, only the DailyOrderView at position is
     * updated. items go to currentView only if it is a ViopDailyForwardOrderView or a
     * StockDailyForwardOrderView, and position is ignored in that case.
     */
    fun updateRows(position: Int, rows: List<DisplayableOrder>?, items: List<InvestmentSummaryView>?) {
        if (rows != null) {
            holders[position]?.get()?.setItems(rows)
        } else if (items != null) {
            (currentView as? ViopDailyForwardOrderView)?.setItems(items)
            (currentView as? StockDailyForwardOrderView)?.setItems(items)
        }
    }
}
