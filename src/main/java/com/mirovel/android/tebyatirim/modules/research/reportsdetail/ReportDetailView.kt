/*
 * Callbacks the report detail presenter drives: progress, showing a report with an optional
 * symbol, text messages, and showing or opening the PDF link. It extends SearchView and redeclares
 * its showProgress.
 */
package com.mirovel.android.tebyatirim.modules.research.reportsdetail

import android.text.Spanned
import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem

interface ReportDetailView: SearchView {

    override fun showProgress()

    fun showReport(symbol: Symbol?, newsReportItem: NewsReportItem)

    fun hideProgress()

    fun showMessage(s: String)

    fun showCompletedMessage(completed: Spanned)

    fun openPdf(s: String)

    fun showNoPdf()

}
