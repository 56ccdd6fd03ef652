/*
 * Shows a market watch card for one symbol: a pager of pages with a dot indicator, plus buy, sell,
 * detail, alarm and delete controls that forward to callbacks. load builds a fresh ViewPager and
 * adapter, shows progress, replaces the presenter and starts its loading, then stores the
 * callbacks. The presenter then calls back through the MarketWatchListView methods to supply the
 * pages, the page data and the symbol detail. resetViews clears the pager and resets the presenter
 * between uses. The view's height is fixed at 192 dp whatever its layout params say.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import app.ui.helpers.convertDPtoPX
import app.ui.helpers.setGone
import app.ui.helpers.setInvisible
import app.ui.helpers.setVisible
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.IndicatorView
import cv.StateLayout

class MarketWatchDetailView(context: Context,  attrs: AttributeSet?) :
    StateLayout(context, attrs), MarketWatchListView {

    /**
     * The hosting context must be a LifecycleOwner, or construction throws ClassCastException;
     * this owner is passed to each presenter.
     */
    private val lifecycleOwner: LifecycleOwner = context as LifecycleOwner
    private val frameLayoutPagerContainer by lazy { findViewById<FrameLayout>(R.id.layoutMarketWatchDetail_frameLayout_pagerContainer)!! }
    private val viewBuy by lazy { findViewById<View>(R.id.layoutMarketWatchDetail_textView_buy)!! }
    private val viewSell by lazy { findViewById<View>(R.id.layoutMarketWatchDetail_textView_sell)!! }
    private val viewDetail by lazy { findViewById<View>(R.id.layoutMarketWatchDetail_textView_detail)!! }
    private val viewAlarm by lazy { findViewById<View>(R.id.layoutMarketWatchDetail_textView_alarm)!! }
    private val viewDelete by lazy { findViewById<View>(R.id.layoutMarketWatchDetail_imageView_delete)!! }
    private val indicatorView by lazy { findViewById<IndicatorView>(R.id.layoutMarketWatchDetail_indicatorView)!! }

    private  var viewPager: ViewPager? = null
    private  var pagerAdapter: MarketWatchPagerAdapter? = null
    private  var dataLoader: MarketTrackPresenter? = null
    private  var callbacks: MarketWatchCallbacks? = null

    init {
        inflate(context, R.layout.layout_market_watch_detail, this)

        this.viewBuy.setOnClickListener { this.onBuyClicked() }
        this.viewSell.setOnClickListener { this.onSellClicked() }
        this.viewDetail.setOnClickListener { this.onDetailClicked() }
        this.viewAlarm.setOnClickListener { this.onAlarmClicked() }
        this.viewDelete.setOnClickListener { this.onDeleteClicked() }
    }

    /**
     * Each click forwards to a callback stored by load. Before load runs, or when that callback is
     * unset, the click does nothing.
     */
    private fun onBuyClicked() { callbacks?.onMyPageClick?.invoke() }
    private fun onSellClicked() { callbacks?.onAllMarketsClick?.invoke() }
    private fun onAlarmClicked() { callbacks?.onEmptyPageClick?.invoke() }
    private fun onDeleteClicked() { callbacks?.onNewListClick?.invoke() }
    private fun onDetailClicked() { callbacks?.onNewsClick?.invoke() }

    /**
     * Clears the pages, removes the pager view and resets the presenter, but keeps the adapter,
     * presenter and callbacks references; the next load replaces them.
     */
    fun resetViews() {
        this.indicatorView.setInvisible()
        this.pagerAdapter?.clear()
        this.frameLayoutPagerContainer.removeAllViews()
        this.dataLoader?.reset()
    }

    fun load(
        symbol: Symbol,
        callbacks: MarketWatchCallbacks.() -> Unit
    ) {
        // The old adapter is cleared and its pager removed before a new pair is created, so each
        // load starts with no pages.
        this.pagerAdapter?.clear()
        this.frameLayoutPagerContainer.removeAllViews()

        this.viewPager = ViewPager(context).also {
            it.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            this.pagerAdapter = MarketWatchPagerAdapter().also { adapter ->
                it.adapter = adapter
            }
            this.frameLayoutPagerContainer.addView(it)
        }
        this.indicatorView.setInvisible()
        this.showProgress()
        this.dataLoader?.reset()
        this.dataLoader = MarketTrackPresenter(symbol, this, lifecycleOwner).also {
            it.loadData()
        }
        // callbacks is a receiver lambda applied to a new MarketWatchCallbacks, so callers assign
        // the callback fields inside it.
        this.callbacks = MarketWatchCallbacks().also(callbacks)
    }

    override fun showPage(index: Int, marketWatchDataItem: MarketWatchDataItem) {
        this.pagerAdapter?.updateData(index, marketWatchDataItem)
    }

    override fun showSymbolDetail(symbolDetail: SymbolDetail) {
        this.pagerAdapter?.setSymbolDetail(symbolDetail)
    }

    /**
     * Each call adds one more page-change listener to the current pager; a pager replaced by load
     * is dropped along with its listeners. Example: three items create three indicator dots, and
     * selecting page 2 marks dot index 2.
     */
    override fun showPagerItems(list: List<MarketWatchPagerItem>) {
        this.indicatorView.setVisible()
        val itemCount = list.size
        this.indicatorView.createIndicators(itemCount, context)
        this.pagerAdapter?.setPages(list)
        this.viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                indicatorView.setSelectedIndex(position)
            }
        })
        // After the pages are set, the pager returns to the first page, and the view then switches
        // from progress to content.
        this.viewPager?.currentItem = 0
        showContent()
    }

    override fun setEditEnabled(enabled: Boolean) {
        if (enabled) {
            this.viewBuy.setVisible()
            this.viewSell.setVisible()
        } else {
            this.viewBuy.setGone()
            this.viewSell.setGone()
        }
    }

    /**
     * Only refreshes the adapter's pages; the switch out of the progress state comes from
     * showContent in showPagerItems.
     */
    override fun hideProgress() {
        this.pagerAdapter?.notifyDataSetChanged()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is replaced with exactly 192 dp in pixels, while the width spec passes
        // through unchanged; for example, at a density of 2 the height is 384 px.
        val spec = MeasureSpec.makeMeasureSpec(convertDPtoPX(192F).toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, spec)
    }
}
