/*
 * Feeds a ViewPager with one PortfolioView page per PortfolioPagerItem, titled by the item type's
 * title. Page views are cached by position and reused. instantiateItem rebinds a cached view
 * instead of creating a new one, and destroyItem only detaches it from the container. setItems
 * replaces the data, rebinds cached views at once, then notifies the pager. Every bind gets the
 * constructor's column callback and showFlag.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.mirovel.android.core.configuration.model.FieldDefinition
import com.mirovel.android.tebyatirim.modules.trademenu.model.PortfolioPagerItem
import com.mirovel.android.tebyatirim.modules.trademenu.model.TradeMenuType

class PortfolioPagerAdapter(
        private val columnCallback: (requestCode: Int, currentSection: FieldDefinition, column: TradeMenuType) -> Unit,
        private val showFlag: Boolean
) : PagerAdapter() {

    private val items = mutableListOf<PortfolioPagerItem>()

    /**
     * Entries are added in instantiateItem and never removed, so a view keeps its position for the
     * adapter's lifetime, even after setItems shrinks the list.
     */
    private val viewsByPosition = mutableMapOf<Int, PortfolioView>()

    fun setItems(list: List<PortfolioPagerItem>) {
        items.clear()
        items.addAll(list)
        // Existing pages are rebound directly. Positions without a cached view get their data
        // later in instantiateItem.
        list.forEachIndexed { index, pagerItem ->
            val view = viewsByPosition[index]
            view?.bindPortfolio(
                pagerItem.type,
                pagerItem.fields,
                pagerItem.firstField,
                pagerItem.secondField,
                pagerItem.thirdField,
                pagerItem.fourthField,
                pagerItem.fifthField,
                pagerItem.list,
                columnCallback,
                showFlag
            )
        }
        // getItemPosition is not overridden, so PagerAdapter's default keeps existing pages in
        // place. That is why cached views are rebound above rather than re-instantiated.
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view stays in viewsByPosition, so instantiateItem can add it back later.
        container.removeView(obj as View)
    }

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = viewsByPosition[position]
        // A cached view was detached in destroyItem, so adding it again is valid.
        return if (view != null) {
            container.addView(view)
            view.bindPortfolio(
                items[position].type,
                items[position].fields,
                items[position].firstField,
                items[position].secondField,
                items[position].thirdField,
                items[position].fourthField,
                items[position].fifthField,
                items[position].list,
                columnCallback,
                showFlag
            )
            view
        } else {
            val view = PortfolioView(container.context)
            container.addView(view)
            viewsByPosition[position] = view
            view.bindPortfolio(
                items[position].type,
                items[position].fields,
                items[position].firstField,
                items[position].secondField,
                items[position].thirdField,
                items[position].fourthField,
                items[position].fifthField,
                items[position].list,
                columnCallback,
                showFlag
            )
            view
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself, so the key object and the view are the
        // same instance.
        return view == obj
    }

    override fun getPageTitle(position: Int): String {
        return items[position].type.title
    }

}
