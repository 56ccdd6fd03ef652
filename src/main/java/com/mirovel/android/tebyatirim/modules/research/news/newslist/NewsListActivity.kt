/*
 * Shows a refreshable list of news for one NewsType taken from the launching intent and hands
 * every user action to a presenter. The adapter's load-more, image, item, buy, sell and symbol
 * callbacks call presenter methods directly. The presenter answers through the NewsListView
 * methods here. These switch the StateLayout between progress, content and message states and open
 * the detail, order or symbol screens. onCreate sets the content view before any bound view is
 * touched and then starts loading with presenter.reload.
 */
package com.mirovel.android.tebyatirim.modules.research.news.newslist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.symbolsearch.contract.BaseActivity
import app.storage.bindView
import app.ui.helpers.showAlertDialog
import app.common.OrderSource
import com.mirovel.android.core.configuration.model.NewsType
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.order.NewOrderActivity
import com.mirovel.android.tebyatirim.modules.research.newsdetail.NewsDetailActivity
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailActivity
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import cv.StateLayout
import org.parceler.Parcels

class NewsListActivity : BaseActivity(), NewsListView {

    companion object Launcher {
        fun createIntent(context: Context, newsType: NewsType): Intent {
            val intent = Intent(context, NewsListActivity::class.java)
            // This key string must match the one read back in newsType.
            intent.putExtra("EXTRAS_NEWS_TYPE", newsType)
            return intent
        }
    }

    private val toolbar by bindView<TebToolbar>(R.id.activityNewsList_toolbar)

    private val stateLayout by bindView<StateLayout>(R.id.activityNewsList_stateLayout)

    private val refreshLayout by bindView<SwipeRefreshLayout>(R.id.activityNewsList_refreshLayout)

    private val recyclerView by bindView<RecyclerView>(R.id.activityNewsList_recyclerView)

    private val newsType by lazy {
        // Requires the extra that createIntent sets; without it the value is null and the cast to
        // the non-null NewsType throws.
        intent?.getSerializableExtra("EXTRAS_NEWS_TYPE") as NewsType
    }

    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val adapter by lazy {
        // The lambdas only capture presenter, so building the adapter does not create the
        // presenter yet.
        NewsReportAdapter(onLoadMoreListener = {
            presenter.loadNews()
        }, onItemImageClick = {
            presenter.openNewsDetail(it)
        }, onItemClick = {
            presenter.openNewsDetail(it)
        }, onItemBuyClick = {
            presenter.buySymbol(it)
        }, onItemSellClick = {
            presenter.sellSymbol(it)
        }, onSymbolClick = {
            presenter.showSymbolDetail(it)
        })
    }

    private val presenter by lazy {
        // Created on first access, which is the reload call in onCreate; it gets this activity as
        // both its view and its lifecycle owner, plus the NewsType read from the intent.
        NewsListFactory.builder().setView(this).convert(ServiceLocator.component).setNewsType(newsType).setLifecycleOwner(this).source.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_type_list)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        // Pull-to-refresh runs applyOptions, the same action as the retry buttons in showGenericError.
        refreshLayout.setOnRefreshListener { presenter.applyOptions() }
        presenter.reload()
        toolbar.setLeftIconToBack()
    }

    override fun clearNews() {
        // The spinner is turned off again when showNews gets items and in showGenericError.
        refreshLayout.isRefreshing = true
        stateLayout.showProgress()
    }

    override fun showNews(newsReportList: List<NewsReportItem>) {
        if (newsReportList.isNotEmpty()) {
            // showGenericError later checks adapter.items, so what is set here decides whether a
            // later error appears as a dialog over the list or as an inline message.
            adapter.setItems(newsReportList)
            stateLayout.showContent()
            refreshLayout.isRefreshing = false
        } else {
            // The adapter keeps its previous items here, so a later showGenericError may still take
            // the dialog path.
            stateLayout.showMessage().setMessageText("Gösterilecek veri bulunmamaktadır.")
            refreshLayout.isRefreshing = false
        }
    }

    override fun showGenericError(message: String) {
        refreshLayout.isRefreshing = false
        // With news already on screen the error is shown in a dialog instead of replacing the list
        if (adapter.items.isNotEmpty()) {
            stateLayout.showContent()
            showAlertDialog(message = message,
                positiveLabel = "Tekrar Dene",
                onPositiveClicked = { presenter.applyOptions() },
                negativeButton = "Kapat")
        } else {
            // With nothing in the adapter, the error text and its retry button take over the whole
            // state layout.
            stateLayout.showMessage().apply {
                setMessageText(message)
                setPositiveText("Tekrar Dene")
                setPositiveListener {
                    presenter.applyOptions()
                }
            }
        }
    }

    override fun showNewsDetail(newsReportItem: NewsReportItem) {
        startActivity(NewsDetailActivity.createIntent(this, newsReportItem))
    }

    override fun placeOrder(symbol: Symbol, buySellType: BuySellType) {
        // The order screen is started only from inside the doIfLoggedIn block.
        doIfLoggedIn() {
            // Only BUY maps to NEWS_LIST_BUY; every other BuySellType is recorded as
            // NEWS_LIST_SELL.
            val orderSource = if (buySellType == BuySellType.BUY) OrderSource.NEWS_LIST_BUY else OrderSource.NEWS_LIST_SELL
            startActivity(NewOrderActivity.createIntent(this, symbol, buySellType, fromPageType = orderSource))
        }
    }

    override fun showTitle(toolBarTitle: String) {
        toolbar.setToolbarTitle(toolBarTitle)
    }

    override fun showSymbolInfo(symbol: Symbol) {
        startActivity(SymbolDetailActivity.createIntent(this, symbol))
    }
}
