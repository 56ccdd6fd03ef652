/*
 * The contract the news list presenter drives: it receives built rows, the title, errors, detail
 * and symbol-info requests, and order placement for a symbol as buy or sell.
 */
package com.mirovel.android.tebyatirim.modules.research.news.newslist

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType

interface NewsListView : SearchView {
    fun showNews(list: List<NewsReportItem>)
    fun showNewsDetail(reportListItem: NewsReportItem)
    fun clearNews()
    fun showTitle(desc: String)

    fun showGenericError(message:String)

    fun placeOrder(symbol: Symbol, buySellType: BuySellType)
    abstract fun showSymbolInfo(symbol: Symbol)

}
