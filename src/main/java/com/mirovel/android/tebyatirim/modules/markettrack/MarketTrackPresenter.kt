/*
 * Loads a symbol's detail, price graph and up to three news rows, then turns them into pager items
 * for a MarketWatchListView. Each of the three sources is an Observable.create whose emitter is
 * stored in a field. The helper callbacks push their results through those emitters, and
 * combineLatest merges the latest value of each into a Triple. The first result, or any result
 * with a different page count, rebuilds the full item list. A later result with the same count
 * updates the data pages one by one. reset(), or disposal or termination of the detail stream,
 * cancels the detail helper and clears state so the next result counts as a first load.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import app.resources2.MirovelCore
import app.resources2.util.text.SessionChecks
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.common.util.AsyncExecutor
import app.data.service.search.source.SearchDataSource
import app.resources2.modules.news.core.BasePresenter
import app.resources2.modules.news.core.News3Controller
import app.resources2.data.news.request.NewsCallback
import app.resources2.modules.symboldetail.SymbolDetailCallback
import app.resources2.modules.symboldetail.SymbolDetailHelper
import app.storage.formatTimeAgo
import app.ui.helpers.DefaultsHolder
import com.mirovel.android.core.configuration.model.Group
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.news3.model.News3Entity
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsItemType
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class MarketTrackPresenter(
        val symbol: Symbol,
        private val viewable: MarketWatchListView,
        private val lifecycleOwner: LifecycleOwner) {
    /**
     * Built on first use with the constructor's symbol and lifecycle owner. Its callbacks only
     * forward into the emitters, so nothing is emitted until the matching create* observable has
     * been subscribed. Detail errors and failures emit nothing, so combineLatest produces no value
     * for that load.
     */
    private val symbolDetailHelper by lazy {
        SymbolDetailHelper.create(symbol, lifecycleOwner, object : SymbolDetailCallback() {
            override fun onSymbolDetailReceived(responseSymbolDetail: ErrorResponse?, symbolDetail: SymbolDetail, isFirst: Boolean) {
                // The safe call drops a detail that arrives before createDetailObservable has
                // stored an emitter.
                detailEmitter?.onNext(symbolDetail)
            }

            override fun onGraphReceived(errorResponse: ErrorResponse?, list: MutableList<HistoricalPoint>?) {
                if (list != null) {
                    graphEmitter?.onNext(list)
                } else {
                    // An empty list is still emitted so combineLatest gets a graph value; an empty
                    // graph later means no GRAPH page is added.
                    graphEmitter?.onNext(ArrayList())
                }
            }

            override fun onGraphFailed(errorResponse: ErrorResponse?) {
                // As above: a failed graph request counts as an empty graph so detail and news can
                // still be shown.
                graphEmitter?.onNext(ArrayList())
            }

            override fun onSymbolDetailError(errorResponse: ErrorResponse?, newsId: String?) {}
            override fun onNetworkEvent(newsEvent: NewsEvent?) {}
            override fun onSymbolDetailFailed(errorResponse: ErrorResponse?) {}
        }).also {
            // Set once, when the lazy value is first created.
            it.setDataSource(SearchDataSource())
        }
    }

    /**
     * Assigned inside each create block on subscription, so every loadData call replaces them with
     * the newest subscription's emitters.
     */
    private var detailEmitter: ObservableEmitter<SymbolDetail>? = null
    private var newsEmitter: ObservableEmitter<List<NewsReportItem>>? = null
    private var graphEmitter: ObservableEmitter<List<HistoricalPoint>>? = null


    /**
     * Page count of the last full build: data pages plus news rows, graph excluded. -1 means no
     * build yet. For example, groups of 10 and 5 items give 2 + 1 data pages; with 2 news rows the
     * value is 5.
     */
    private var selectedIndex = -1

    /**
     * Built on first use and configured in the also block before any request. Its callback maps
     * News3Entity results into NewsReportItem rows for the news stream.
     */
    private val news3ListHelper by lazy {
        News3Controller.create(lifecycleOwner, object : News3Controller.Callback() {
            override fun onNewsReceived(errorResponse: ErrorResponse?, newsEvent: NewsCallback?, list: List<News3Entity>?, isFirst: Boolean) {
                val newsList = ArrayList<NewsReportItem>()
                list?.let {
                    for ((index, item) in it.withIndex()) {
                        val sourceText: String
                        val iconRes: Int
                        // Only FRKS entries are split by the FRKS-F tag; every other source gets
                        // the KAP label and icon.
                        if (item.source == "FRKS") {
                            if (item.tags.contains("FRKS-F")) {
                                sourceText = "Şirket Haberleri"
                                iconRes = R.drawable.icon_company_news_small

                            } else {
                                sourceText = "Piyasa Haberleri"
                                iconRes = R.drawable.icon_market_news_small
                            }
                        } else {
                            sourceText = "KAP Haberleri"
                            iconRes = R.drawable.icon_kap_news_small
                        }
                        var secondarySymbol: Symbol? = null
                        // Only the first related symbol's code is shown on the row.
                        if (item.relatedSymbols.size > 0) {
                            secondarySymbol = item.relatedSymbols[0]
                        }
                        val dateText = item.dateUnix.formatTimeAgo()
                        // Keeps at most three rows, matching the count of 3 requested below; later
                        // entries are skipped.
                        if (index < 3) {
                            newsList.add(NewsReportItem(
                                    item,
                                    item.title,
                                    null,
                                    NewsItemType.NEWS,
                                    sourceText,
                                    secondarySymbol?.code,
                                    iconRes,
                                    dateText,
                                    item.contentUrl != ""
                            ))
                        }
                    }
                }
                // Emitted even when the list is null, as an empty list, so combineLatest is not
                // blocked.
                newsEmitter?.onNext(newsList)

            }


            override fun onNewsFailed(errorResponse: ErrorResponse?, newsCallback: NewsCallback?) {
                // A failed news request likewise emits an empty list.
                newsEmitter?.onNext(ArrayList())
            }

            override fun onNewsEvent(newsEvent: NewsEvent?, newsCallback: NewsCallback?) {}

        }).also {
            it.setDataSource(SearchDataSource())
            val newssProperty: Group.NewsProperty?
            // News of the underlying security are shown when there is one
            if (SessionChecks.isNotEmpty(symbol.underlyingSecurity)) {
                // Uses the underlying symbol's group and code for the news query, so a derivative
                // shows its underlying's news.
                val underlyingSymbol = MirovelCore.symbol().getSymbol(symbol.underlyingSecurity)
                newssProperty = Group
                        .getById(underlyingSymbol.groupId)
                        .newsProperty
                it.options().symbols = underlyingSymbol.code
            } else {
                newssProperty = Group
                        .getById(symbol.groupId)
                        .newsProperty
                it.options().symbols = symbol.code
            }
            // Asks for three items, the same limit applied when mapping rows.
            it.options().count = 3
            // Without a news property, no source filter is set on the request.
            if (newssProperty != null) {
                it.options().sources = newssProperty.sources
            }
        }
    }


    /**
     * Reused across emissions; cleared at the start of each combined result and refilled in order:
     * data pages, graph, news rows.
     */
    private val items = mutableListOf<MarketWatchPagerItem>()
    /**
     * True until the first full build; reset() and the detail stream's dispose and terminate
     * handlers set it back.
     */
    private var first = true


    @SuppressLint("CheckResult")
    fun loadData() {
        // Asks the helper whether editing is allowed before any data arrives.
        viewable.setEditEnabled(symbolDetailHelper.isEditable())
        val defaults = DefaultsHolder
        // Each source is subscribed on the io scheduler. combineLatest emits only after all three
        // have emitted at least once, and then again on every later emission from any of them.
        Observable.combineLatest(
                createDetailObservable().subscribeOn(Schedulers.io()),
                createGraphObservable().subscribeOn(Schedulers.io()),
                (if (symbolDetailHelper.hasNews()) {
                    // Only subscribed when the detail helper reports news, so news3ListHelper is
                    // otherwise never created.
                    createNewsObservable()
                } else {
                    // When there is no news, an immediate empty list satisfies the news slot of
                    // combineLatest.
                    Observable.just<List<NewsReportItem>>(ArrayList())
                }).subscribeOn(Schedulers.io()),
                DetailNewsZipFunction()
        ).subscribe(Consumer { (detail, graphData, reportItemList) ->
            items.clear()
            // Same page count as the previous load: pages are updated in place
            if (!first && SymbolDetailMapper.countRowsWithNews(detail, reportItemList) == selectedIndex) {
                val modelList = SymbolDetailMapper.buildItems(detail)
                modelList.forEachIndexed { index, item ->
                    items.add(MarketWatchPagerItem(type = MarketWatchPagerItemType.DATA, title = item.title, subTitle = item.time, dataList = item.dataArray, page = index))
                }
                if (graphData.isNotEmpty()) {
                    items.add(MarketWatchPagerItem(type = MarketWatchPagerItemType.GRAPH, symbolDetail = detail, graphData = graphData))
                }
                reportItemList.forEach {
                    items.add(MarketWatchPagerItem(type = MarketWatchPagerItemType.NEWS, newsReportItem = it))
                }
                // In this branch only the data pages are pushed to the view, each as a separate
                // showPage call. The graph and news items are added to items but not sent.
                modelList.forEachIndexed { index, item ->
                    AsyncExecutor.post(null, ItemUpdateRunnable(index, item))
                }
                AsyncExecutor.post(null, Runnable {
                    viewable.showSymbolDetail(detail)
                    viewable.hideProgress()
                })
            } else {
                // Also reached on a later result whose page count changed, which sends the whole
                // list again.
                first = false
                val modelList = SymbolDetailMapper.buildItems(detail)
                modelList.forEachIndexed { index, item ->
                    items.add(MarketWatchPagerItem(
                            type = MarketWatchPagerItemType.DATA,
                            title = item.title,
                            subTitle = item.time,
                            dataList = item.dataArray,
                            page = index)
                    )
                }
                if(graphData.isNotEmpty()) {
                    items.add(MarketWatchPagerItem(type = MarketWatchPagerItemType.GRAPH, symbolDetail = detail, graphData = graphData))
                }
                reportItemList.forEach {
                    items.add(MarketWatchPagerItem(type = MarketWatchPagerItemType.NEWS, newsReportItem = it))
                }

                // The graph page is left out, to match countRowsWithNews in the next comparison.
                selectedIndex = modelList.size + reportItemList.size
                AsyncExecutor.post(null, Runnable {
                    viewable.showPagerItems(items)
                    viewable.hideProgress()
                })
            }
        }, IgnoreErrorConsumer)
    }

    /**
     * Cancels the detail helper and returns to first-load state. The news helper is not cancelled
     * here.
     */
    fun reset() {
        symbolDetailHelper.cancel()
        selectedIndex = -1
        items.clear()
        first = true
    }

    /**
     * The graph request is sent only on subscription, after graphEmitter is stored, so the
     * callback has an emitter to use.
     */
    private fun createGraphObservable(): Observable<List<HistoricalPoint>> {
        return Observable.create(ObservableOnSubscribe<List<HistoricalPoint>> {
            graphEmitter = it
            symbolDetailHelper.requestGraph()
        })
    }

    private fun createNewsObservable(): Observable<List<NewsReportItem>> {
        return Observable.create(ObservableOnSubscribe<List<NewsReportItem>> {
            newsEmitter = it
            news3ListHelper.requestInit()
        })
    }

    /**
     * The dispose and terminate handlers both cancel the helper and clear state. Disposing the
     * combined subscription disposes this source and resets the presenter.
     */
    private fun createDetailObservable(): Observable<SymbolDetail> {
        return Observable.create(ObservableOnSubscribe<SymbolDetail> {
            detailEmitter = it
            symbolDetailHelper.requestDetail()
        }).doOnDispose {
            symbolDetailHelper.cancel()
            selectedIndex = -1
            items.clear()
            first = true
        }.doOnTerminate {
            symbolDetailHelper.cancel()
            selectedIndex = -1
            items.clear()
            first = true
        }
    }

    /**
     * Passed as the error handler, so errors from any source end the combined stream without
     * reaching the view.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // Errors are ignored
        }
    }

    /**
     * Packs the three latest values so the subscriber can destructure them.
     */
    private class DetailNewsZipFunction : Function3<SymbolDetail, List<HistoricalPoint>, List<NewsReportItem>, Triple<SymbolDetail, List<HistoricalPoint>, List<NewsReportItem>>> {
        override fun apply(detail: SymbolDetail, graphData: List<HistoricalPoint>, newsList: List<NewsReportItem>): Triple<SymbolDetail, List<HistoricalPoint>, List<NewsReportItem>> {
            return Triple(detail, graphData, newsList)
        }

    }

    /**
     * Posted through AsyncExecutor so showPage runs there with this page's index.
     */
    private inner class ItemUpdateRunnable(private val index: Int, private val item: MarketWatchDataItem) : Runnable {
        override fun run() {
            viewable.showPage(index, item)
        }
    }

    companion object SymbolDetailMapper {

        // Number of data pages (8 items each) plus the news rows
        private fun countRowsWithNews(symbolDetail: SymbolDetail, newsList: List<NewsReportItem>?): Int {
            var count = 0
            val dataList = symbolDetail.symbolDetailDataList
            dataList.forEach {
                // Rounds up per group: 17 items give 17 / 8 = 2 with remainder 1, so 3 pages.
                val remain = it.dataAsList.size % 8
                var quotient = it.dataAsList.size / 8
                if (remain != 0) {
                    quotient += 1
                }
                count += quotient
            }
            // A null news list adds nothing.
            count += newsList?.size ?: 0
            return count
        }

        // Splits each data group into pages of 8 items
        private fun buildItems(symbolDetail: SymbolDetail): List<MarketWatchDataItem> {
            val modelList = ArrayList<MarketWatchDataItem>()
            val dataList = symbolDetail.symbolDetailDataList
            dataList.forEach {
                // This first item is never added. It is replaced at index 0, so an empty group
                // yields no pages.
                var item = MarketWatchDataItem(it.title, it.subTitle)
                val dataAsList = it.dataAsList
                dataAsList.forEachIndexed { index, s ->
                    when (index.rem(8)) {
                        0 -> {
                            item = MarketWatchDataItem(it.title, it.subTitle)
                            modelList.add(item)
                            item.updateItem(index.rem(8), s)
                        }
                        else -> {
                            item.updateItem(index.rem(8), s)
                        }
                    }
                }
            }
            return modelList
        }
    }
}
