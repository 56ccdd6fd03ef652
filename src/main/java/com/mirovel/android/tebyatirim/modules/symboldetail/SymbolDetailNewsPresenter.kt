/*
 * Loads news for one symbol, or for its underlying security when it has one, through a
 * News3Controller and turns each received entity into a list row for the view. The controller is
 * created with this object as its callback, so results come back only through onNewsReceived and
 * onNewsFailed, and both first end the loading state on the view. The symbol field is shared
 * state: setSymbol replaces it and reloads, and the buy and sell actions order it rather than the
 * symbol of the tapped item. Looking up a row's symbol code runs through an RxJava Single and
 * reports to the view.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import com.mirovel.android.core.configuration.model.Group
import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.news3.model.News3Entity
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsItemType
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import io.reactivex.Single
import io.reactivex.functions.Consumer
import app.storage.formatTimeAgo
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.symbolsearch.contract.SearchView
import app.resources2.MirovelCore
import app.resources2.data.news.request.NewsCallback
import app.resources2.modules.news.core.BasePresenter
import app.resources2.modules.news.core.News3Controller
import app.resources2.symbol.SymbolProperty
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.util.text.SessionChecks

class SymbolDetailNewsPresenter(private val viewable: SymbolDetailNewsView,
                                private var symbol: Symbol,
                                private val symbolProperty: SymbolProperty,
                                private val lifecycleOwner: LifecycleOwner) : News3Controller.Callback() {
    private val news3ListHelper: News3Controller =
            News3Controller.create(lifecycleOwner, this)

    @SuppressLint("CheckResult")
    fun onStop() {
    }

    /**
     * Does nothing when fullLoad is false or the symbol is empty; otherwise it puts the view into
     * progress, sets the controller options and starts the request.
     */
    fun loadNews(fullLoad: Boolean) {
        if (fullLoad) {
            if (Symbol.isEmpty(symbol)) {
                return
            }
            viewable.updateStateLayout()
            news3ListHelper.apply {
                val newsProperty =
                        if (SessionChecks.isNotEmpty(symbol.underlyingSecurity)) {
                            val underSymbol = MirovelCore.symbol().getSymbol(symbol.underlyingSecurity)
                            val primaryNewsProperty =
                                    Group
                                            .getById(underSymbol.groupId).newsProperty
                            options().symbols = underSymbol.code
                            primaryNewsProperty
                        } else {
                            val primaryNewsProperty =
                                    Group.getById(symbol.groupId).newsProperty
                            options().symbols = symbol.code
                            primaryNewsProperty
                        }
                // The request count is fixed at 10.
                options().count = 10
                // Sources come from the group's newsProperty. Otherwise
                // options().sources is cleared.
                options().sources = newsProperty?.sources
                requestInit()
            }
        }
    }

    fun openNewsLink(newsReportItem: NewsReportItem) {
        // Rows whose entity has an empty content URL do not open the detail screen.
        if (!newsReportItem.news3Entity?.contentUrl.equals("")) {
            viewable.openNewsDetail(newsReportItem)
        }
    }

    fun loadSymbolForNews(newsReportItem: NewsReportItem) {
        val observable: Single<Symbol> = Single.fromCallable {
            symbolProperty.searchSymbol(newsReportItem.code)
        }
        // The search runs inside the Single on whatever scheduler defaultThread applies; a failure
        // goes to ErrorConsumer with the view and opens nothing.
        observable.defaultThread().subscribe(SymbolLoadConsumer(viewable, this),
                ErrorConsumer<Symbol>(viewable))
    }

    internal class SymbolLoadConsumer<T>(private val searchView: SearchView,
                                         private val presenter: SymbolDetailNewsPresenter) : Consumer<T> {
        /**
         * Progress is dismissed first; the value is cast to Symbol whatever T is, and only a
         * non-empty symbol opens the detail screen.
         */
        override fun accept(t: T) {
            searchView.dismissProgress()
            (t as Symbol).also {
                if (!Symbol.isEmpty(it)) {
                    presenter.viewable.openSymbolDetail(it)
                }
            }
        }
    }

    fun setSymbol(symbol: Symbol) {
        this.symbol = symbol
        loadNews(true)
    }

    override fun onNewsReceived(errorResponse: ErrorResponse?,
                              newsCallback: NewsCallback?,
                              newsQueue: MutableList<News3Entity>,
                              unreaded: Boolean) {
        viewable.showLoading()
        // The list is rebuilt from the whole queue on each delivery and replaces the adapter's
        // items, so rows are never appended.
        val map = ArrayList<NewsReportItem>(newsQueue.size)
        newsQueue.forEach { news ->
            val cat: String?
            val image: Int

            // Source FRKS with tag FRKS-F is company news, FRKS without that tag is market news,
            // and any other source is KAP news, each with its own icon.
            if (news?.getSource() == "FRKS") {
                if (news.getTags().contains("FRKS-F")) {
                    cat = "Şirket Haberleri"
                    image = R.drawable.icon_company_news_small
                } else {
                    cat = "Piyasa Haberleri"
                    image = R.drawable.icon_market_news_small
                }
            } else {
                cat = "KAP Haberleri"
                image = R.drawable.icon_kap_news_small
            }

            // Only the first related symbol names the row; with none the row has no symbol name.
            val relatedSymbol: Symbol? =
                    if (news.relatedSymbols.size > 0) news.relatedSymbols[0] as Symbol
                    else null
            val publishTime = news.getDateUnix().formatTimeAgo()
            val symbolName = relatedSymbol?.code
            // Uses the same empty content URL test that openNewsLink applies to taps.
            val isLinkExist = news?.contentUrl != ""
            map.add(
                    NewsReportItem(
                            news,
                            news.getTitle(),
                            null,
                            NewsItemType.NEWS,
                            cat,
                            symbolName,
                            image,
                            publishTime,
                            isLinkExist
                    )
            )
        }

        viewable.showNews(map)
    }

    override fun onNewsFailed(errorResponse: ErrorResponse?, newsCallback: NewsCallback?) {
        // Failure only ends loading; the rows already shown stay as they were.
        viewable.showLoading()
    }

    override fun onNewsEvent(newsEvent: NewsEvent?, newsCallback: NewsCallback?) {
    }

    fun buyFromNews(newsReportItem: NewsReportItem) {
        // The news item is not consulted; the order is for the presenter's current symbol.
        viewable.openNewOrder(symbol, BuySellType.BUY)
    }

    fun sellFromNews(newsReportItem: NewsReportItem) {
        viewable.openNewOrder(symbol, BuySellType.SELL)
    }
}
