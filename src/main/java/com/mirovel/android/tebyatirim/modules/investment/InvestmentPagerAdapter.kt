/*
 * Pager adapter that shows one bar-chart page per TargetBarItem. setTargets replaces the list,
 * resizes the view cache when the count changes and notifies the pager. instantiateItem then
 * inflates each page once, fills its texts, info popup and chart, and keeps the view for reuse.
 * resetChart replays the chart animation on a page that is already built, and the two nested
 * objects supply the chart's right-axis and bottom-axis labels.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.resources2.common.date.FDate
import app.storage.formatNumber
import app.ui.helpers.inflateChild
import app.ui.helpers.isEmptyOrNullText
import app.ui.helpers.setGone
import app.ui.helpers.setVisible
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.InfoPopupWindow
import theme.ImageView

class InvestmentPagerAdapter : PagerAdapter() {

    private val targets = mutableListOf<TargetBarItem>()
    /**
     * Holds one cached page view per position; it starts with two slots, and setTargets
     * reallocates it when the list size differs.
     */
    private var chartViews = arrayOfNulls<View>(2)

    object BillionLabelFormatter {
        // Divides by 1000 and appends B, so 2500.0 becomes 2.5 passed through formatNumber(2).
        fun format(value: Double) = "${(value / 1000).formatNumber(2)}B"
    }

    object MonthNameProvider {
        /**
         * Maps months 1 to 12 to short Turkish names; any other value gives an empty label.
         */
        fun monthName(fDate: FDate) = when (fDate.month) {
            1 -> "Oca"
            2 -> "Şub"
            3 -> "Mar"
            4 -> "Nis"
            5 -> "May"
            6 -> "Haz"
            7 -> "Tem"
            8 -> "Ağu"
            9 -> "Eyl"
            10 -> "Eki"
            11 -> "Kas"
            12 -> "Ara"
            else -> ""
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as? View))
    }

    override fun getCount() = targets.size

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A page is inflated and added to the container only the first time its position is
        // requested; later calls return the cached view.
        if (chartViews[position] == null) {
            val view = container.inflateChild(R.layout.layout_investment_target_bar_chart).apply {
                findViewById<TextView>(R.id.layoutInvestmentTargetBarChart_textView_title)!!.apply { text = targets[position].title }
                findViewById<TextView>(R.id.layoutInvestmentTargetBarChart_textView_bottom1)!!.apply { text = targets[position].bottomText1 }
                // When the second bottom text is empty, its row container is hidden; otherwise the
                // row is filled and shown.
                if(!targets[position].bottomText2.isEmptyOrNullText()) {
                    findViewById<TextView>(R.id.layoutInvestmentTargetBarChart_textView_bottom2)!!.apply { text = targets[position].bottomText2 }
                    findViewById<ViewGroup>(R.id.layoutInvestmentTargetBarChart_linearLayout_bottom2Container)!!.setVisible()
                } else {
                    findViewById<TextView>(R.id.layoutInvestmentTargetBarChart_textView_bottom2)!!.apply { text = targets[position].bottomText1 }
                    findViewById<ViewGroup>(R.id.layoutInvestmentTargetBarChart_linearLayout_bottom2Container)!!.setGone()
                }
                findViewById<TextView>(R.id.layoutInvestmentTargetBarChart_textView_bottom3)!!.apply { text = targets[position].bottomText3 }
                // The popup reads targets[position] when tapped, so it shows the message from
                // whatever list is current at that moment.
                findViewById<ImageView>(R.id.layoutInvestmentTargetBarChart_imageView_info)!!.setOnClickListener { view ->
                    InfoPopupWindow(context, targets[position].infoMessage)
                            .showAtAnchor(view)
                }
                findViewById<InvestmentTargetBarChart>(R.id.layoutInvestmentTargetBarChart_investmentTargetBarChart)!!.apply {
                    rightTextProvider = BillionLabelFormatter::format
                    bottomTextProvider = MonthNameProvider::monthName
                    setItems(targets[position].bars)
                }
            }
            container.addView(view)
            chartViews[position] = view
        }
        return chartViews[position]!!
    }

    fun resetChart(position: Int) {
        // The bounds and null checks make calls for unbuilt or out-of-range pages do nothing.
        if(position < chartViews.size && chartViews[position] != null)
        chartViews[position]?.findViewById<InvestmentTargetBarChart?>(R.id.layoutInvestmentTargetBarChart_investmentTargetBarChart)?.startAnimation()
    }

    fun setTargets(list: List<TargetBarItem>) {
        targets.clear()
        targets.addAll(list)
        // The cache is replaced only when the size changes; with an equal size, views built
        // earlier stay and are returned for the new targets.
        if(chartViews.size != list.size) {
            chartViews = arrayOfNulls(targets.size)
        }
        notifyDataSetChanged()
    }
}
