/*
 * Lists what the presenter may ask of its screen on top of SearchView's members: switching the
 * loading state, showing rows, and opening the symbol detail, news detail and order screens.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import app.symbolsearch.contract.SearchView

interface SymbolDetailNewsView : SearchView {

    fun updateStateLayout()

    fun showNews(newList: List<NewsReportItem>)

    fun showLoading()

    fun openSymbolDetail(symbol: Symbol)

    fun openNewsDetail(newsReportItem: NewsReportItem)

    fun openNewOrder(symbol: Symbol, buySellType: BuySellType)
}
