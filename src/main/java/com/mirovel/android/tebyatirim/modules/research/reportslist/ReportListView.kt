/*
 * Declares what the report list screen must do for its presenter: show loading, report rows, a
 * title, an error message or a symbol's detail, and open a buy or sell order form.
 */
package com.mirovel.android.tebyatirim.modules.research.reportslist

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem

interface ReportListView : SearchView {
    fun showReports(reports: List<NewsReportItem>)
    fun showTitle(title: String)
    fun showLoading()
    fun openOrderForm(symbol: Symbol, buySellType: BuySellType)
    fun showError(message: String)
    fun showSymbolDetail(symbol: Symbol)
}
