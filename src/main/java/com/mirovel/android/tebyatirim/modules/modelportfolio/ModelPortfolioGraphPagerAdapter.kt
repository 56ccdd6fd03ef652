/*
 * Supplies a two-page pager of line chart views built on each instantiateItem call: position 0
 * gets setYear(1) and any other position gets setYear(3), and each is refreshed before it is added
 * to the container.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ModelPortfolioGraphPagerAdapter : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = when (position) {
            0 -> {
                ModelPortfolioGraphLineChartView(container.context).apply {
                    setYear(1)
                    refresh()
                }
            }
            else -> {
                ModelPortfolioGraphLineChartView(container.context).apply {
                    setYear(3)
                    refresh()
                }
            }
        }

        container.addView(view)
        return view
    }

    /**
     * This works because instantiateItem returns the view itself as the page key.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view.equals(`object`)
    override fun getCount() = 2
}
