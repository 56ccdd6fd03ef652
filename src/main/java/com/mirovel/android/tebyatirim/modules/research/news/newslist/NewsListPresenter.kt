/*
 * Loads news of one configured type through a news controller and turns each received page into
 * rows for the list view. The controller is created with this presenter as its callback, so
 * reload, applyOptions and loadNews start requests whose outcome comes back through onNewsReceived
 * or onNewsFailed. Each received entity becomes a row with a section title, an icon, the code of
 * its first related symbol and a relative date. A trailing progress row is added when more data
 * exists. Row actions (symbol info, buy, sell, detail) read the row's entity or code and forward
 * to the view.
 */
package com.mirovel.android.tebyatirim.modules.research.news.newslist

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import app.resources2.modules.news.core.BasePresenter
import app.resources2.modules.news.core.News3Controller
import app.resources2.data.news.request.NewsCallback
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.network.model.NewsEvent
import app.resources2.symbol.SymbolProperty
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import app.storage.formatTimeAgo
import com.mirovel.android.core.configuration.model.NewsType
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.news3.model.News3Entity
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.R
import io.reactivex.Single
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

class NewsListPresenter(
        private val viewable: NewsListView,
        private val newsType: NewsType,
        private val symbolProperty: SymbolProperty,
        private val lifecycleOwner: LifecycleOwner) : News3Controller.Callback() {
    private val news3Controller: News3Controller = News3Controller.create(lifecycleOwner, this)




    override fun onNewsFailed(error: ErrorResponse, callback: NewsCallback) {
        // Every failure shows the same fixed message, and the rows already shown stay because the
        // list is not cleared here.
        viewable.showGenericError("Bir hata oluştu, lütfen tekrar deneyiniz")
    }

    override fun onNewsEvent(response: NewsEvent, callback: NewsCallback) {

    }

    /**
     * The response argument is not read. An empty page still calls showNews, with an empty list,
     * and no progress row is added then even if hasMoreData is true.
     */
    override fun onNewsReceived(response: ErrorResponse, callback: NewsCallback, mutableList: MutableList<News3Entity>, hasMoreData: Boolean) {
        val newsReportItemMutableList: MutableList<NewsReportItem> = ArrayList()
        if (!mutableList.isEmpty()) {

            val newsReportItemList = mutableList.map {

                var itemTitle = ""
                var itemImage = 0
                // The type's description decides the label. Each of the two named types forces one
                // title and icon on every item, while any other type labels each item by its own
                // source and tags. For example, under another type, an FRKS item whose tags
                // include FRKS-F gets the company title and icon.
                if (newsType.desc == "Şirket Haberleri") {
                    itemTitle = "Şirket Haberleri"
                    itemImage = R.drawable.icon_company_news_small
                } else if (newsType.desc == "Piyasa Haberleri") {
                    itemTitle = "Piyasa Haberleri"
                    itemImage = R.drawable.icon_market_news_small
                }else {
                    // FRKS news are split by tag; any other source is listed as KAP news
                    if (it?.source == "FRKS") {
                        if (it.tags.contains("FRKS-F")) {
                            itemTitle = "Şirket Haberleri"
                            itemImage = R.drawable.icon_company_news_small
                        } else {
                            itemTitle = "Piyasa Haberleri"
                            itemImage = R.drawable.icon_market_news_small
                        }
                    } else {
                        itemTitle = "KAP Haberleri"
                        itemImage = R.drawable.icon_kap_news_small
                    }
                }

                    // Only the first related symbol is used; with none, code stays null and the
                    // row later hides its symbol strip.
                    var symbol: Symbol? = null
                    if (it.relatedSymbols.size > 0) {
                        symbol = it.relatedSymbols[0]
                    }

                // isShowDetail is true for any content URL other than the empty string, and
                // displayDate is a relative time built from the entity's Unix date.
                NewsReportItem(
                            news3Entity = it,
                            title = it.title,
                            reportEntity = null,
                            code = symbol?.code,
                            itemType = NewsItemType.NEWS,
                            itemTitle = itemTitle,
                            itemImage = itemImage,
                            displayDate =  formatTimeAgo(it.dateUnix),
                            isShowDetail = it.contentUrl != ""
                    )

            }

            newsReportItemMutableList.addAll(newsReportItemList)
            // The placeholder PROGRESS row has empty fields and a null entity, so buy, sell and
            // detail checks on it find nothing to act on.
            if (hasMoreData) {
                newsReportItemMutableList.add(NewsReportItem(
                        news3Entity = null,
                        reportEntity = null,
                        itemType = NewsItemType.PROGRESS,
                        itemTitle = "",
                        itemImage = 0,
                        displayDate = "",
                        title = "",
                        code = "",
                        isShowDetail = false
                ))
            }
        }

        viewable.showNews(newsReportItemMutableList)
    }

    /**
     * Full restart: it empties the list and sets the title before pushing this type's sources and
     * categories and refreshing; applyOptions does the same without touching the list or the
     * title.
     */
    fun reload() {
        viewable.clearNews()
        viewable.showTitle(newsType.desc)
        news3Controller?.getOptions()?.setSources(newsType.sources)
        news3Controller?.getOptions()?.setCategories(newsType.category)
        news3Controller?.refresh()
    }

    fun applyOptions() {
        news3Controller?.getOptions()?.setSources(newsType.sources)
        news3Controller?.getOptions()?.setCategories(newsType.category)
        news3Controller?.refresh()
    }

    @SuppressLint("CheckResult")
    fun loadNews() {
        // The request goes through the controller, and its results arrive through onNewsReceived
        // or onNewsFailed.
        news3Controller.load()
    }

    fun showSymbolDetail(newsReportItem: NewsReportItem) {
        // The lookup is wrapped in a Single so defaultThread can schedule it. On success the
        // progress is dismissed and info is shown only for a non-empty symbol, while errors go to
        // ErrorConsumer with the view.
        Single.fromCallable(Callable { symbolProperty.getSymbol(newsReportItem.code) })
                .defaultThread()
                .subscribe(Consumer<Symbol?> {
                        viewable.dismissProgress()
                        val symbol = it
                        if (!Symbol.isEmpty(symbol)) {
                            viewable.showSymbolInfo(symbol!!)
                        }
                }, ErrorConsumer<Unit>(viewable))

    }

    /**
     * Orders use the entity's first related symbol, not the row's code field; a row without an
     * entity or related symbols does nothing, and sellSymbol follows the same rule.
     */
    fun buySymbol(newsReportItem: NewsReportItem) {
        if(newsReportItem.news3Entity != null){
            if(newsReportItem.news3Entity.relatedSymbols.isNotEmpty()){
                val symbolData = newsReportItem.news3Entity.relatedSymbols[0]
                viewable.placeOrder(symbolData,BuySellType.BUY)
            }
        }
    }

    fun sellSymbol(newsReportItem: NewsReportItem) {
        if(newsReportItem.news3Entity != null){
            if(newsReportItem.news3Entity.relatedSymbols.isNotEmpty()){
                val symbolData = newsReportItem.news3Entity.relatedSymbols[0]
                viewable.placeOrder(symbolData,BuySellType.SELL)
            }
        }
    }

    fun openNewsDetail(newsReportItem: NewsReportItem) {
        // For a row with an entity, detail opens only when its content URL is not the empty
        // string, the same test that set isShowDetail.
        if(!newsReportItem.news3Entity?.contentUrl.equals("")){
            viewable.showNewsDetail(newsReportItem)
        }
    }

}
