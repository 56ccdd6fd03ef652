/*
 * Feeds a ViewPager with one view per MarketWatchPagerItem, building a chart, news or data view
 * according to the item's type. setPages replaces the page list, and clear empties it along with
 * the tracked data views; both notify the pager. Data views are kept in dataViews and tagged with
 * their page number, so updateData can rebind live values without recreating them. The most
 * recently built chart is held in chartView for setSymbolDetail, and destroyItem drops these
 * references when the pager removes a view.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.resources2.date.format.DateFormatter
import app.resources2.common.date.FDate
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.tebyatirim.modules.research.newsdetail.NewsDetailActivity
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolChartView

@Suppress("unused")
class MarketWatchPagerAdapter : PagerAdapter() {

    private val pages = ArrayList<MarketWatchPagerItem>()
    private val dataViews = ArrayList<MarketWatchDetailDataView>()
    /**
     * Only one chart reference is kept, and building another chart replaces it.
     */
    private var chartView: SymbolChartView? = null

    fun clear() {
        pages.clear()
        dataViews.clear()
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Views other than the current chart are removed from dataViews; for a news view this
        // removes nothing, since it was never added.
        if (obj != chartView) {
            dataViews.remove(obj)
        } else {
            chartView = null
        }

        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View
        view = when (pages[position].type) {
            MarketWatchPagerItemType.GRAPH -> {
                SymbolChartView(container.context).apply {
                    // Chart timestamps are read as Unix time before being formatted.
                    setDateProvider { DateFormatter.format(FDate.fromUnix(it), "") }
                    hideProgressBar()
                    showGraphWithDetail(pages[position].graphData, pages[position].symbolDetail)
                    hideMiniBarChart()

                    chartView = this
                }

            }
            MarketWatchPagerItemType.NEWS -> {
                MarketWatchDetailNewsView(container.context).apply {
                    this.bindNewsItem(pages[position].newsReportItem)
                    this.setOnClickListener {
                        // The page item is read at click time, and nothing opens when its news
                        // item is null.
                        pages[position].newsReportItem?.let { newsReportItem ->
                            this.context.startActivity(
                                NewsDetailActivity.createIntent(
                                    this.context,
                                    newsReportItem
                                )
                            )
                        }
                    }
                }
            }
            MarketWatchPagerItemType.DATA -> {
                MarketWatchDetailDataView(container.context).apply {
                    this.bindItems(
                        pages[position].title,
                        pages[position].subTitle,
                        pages[position].dataList
                    )
                    dataViews.add(this)
                    // updateData matches this page-number tag to find which views to rebind.
                    this.tag = pages[position].page
                }
            }
        }

        container.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    fun setPages(pageList: List<MarketWatchPagerItem>) {
        pages.clear()
        pages.addAll(pageList)
        notifyDataSetChanged()
    }

    fun updateData(page: Int, dataItem: MarketWatchDataItem) {
        // Storing the new array in the page items means views built later show the same values as
        // views already on screen.
        pages.filter { it.page == page }
            .forEach {
                it.dataList = dataItem.dataArray
            }

        // Only data views whose tag is an Int equal to page are rebound. The item's title and time
        // take the place of the page's title and subtitle.
        dataViews.filter { it.tag as? Int != null && page == it.tag }
            .forEach {
                it.bindItems(
                    dataItem.title,
                    dataItem.time,
                    dataItem.dataArray
                )
            }

    }

    fun setSymbolDetail(symbolDetail: SymbolDetail) {
        // Does nothing when no chart view is currently built.
        this.chartView?.setSymbolDetail(symbolDetail)
    }


}
