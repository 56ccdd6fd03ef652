/*
 * Drives the report detail screen. It gets one report, either fetched by id through
 * ReportListRepository or taken from the given NewsReportItem, resolves its symbol and passes both
 * to ReportDetailView. Fetched lists go through ReportItemMapper before one report is picked from
 * them. Both PDF methods read the first detail keyed "Pdf" from a ReportEntity. formatDate
 * re-formats a date string from one pattern into another.
 */
package com.mirovel.android.tebyatirim.modules.research.reportsdetail

import android.text.Html
import android.text.Spanned
import app.resources2.symbol.SymbolProperty
import app.resources2.date.util.DateUtilities
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsItemType
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportEntity
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportListRepository
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.ArrayList
import java.util.concurrent.Callable

class ReportDetailPresenter
constructor(
    private val viewable: ReportDetailView,
    private val newsReportItem: NewsReportItem?,
    private val reportId: String?,
    private val symbolProperty: SymbolProperty,
    private val reportListInteractor: ReportListRepository
) {

    // When reportId is set, that report is fetched and shown with the symbol it names. Otherwise the
    // symbol of newsReportItem is looked up and that item is shown.
    fun loadReport() {
        // Progress is shown once for both branches. Each success callback dismisses it, and
        // hideProgress also runs right after subscribing, before any result arrives.
        viewable.showProgress()
        reportId?.let { code ->
            val disposable = loadReports(code)
                    .defaultThread()
                    .defaultThread()
                    .subscribe({ reports ->
                        viewable.dismissProgress()
                        // The fetched list also holds earlier cached reports, so the one with the
                        // requested id is shown. None gives a message instead of a blank screen.
                        val firstReport = reports.firstOrNull { it.reportEntity?.id == code }
                        if (firstReport != null) {
                            val symbol = firstReport.reportEntity?.symbol
                            // An empty symbol is passed on as null, so the view gets null rather
                            // than an empty Symbol.
                            viewable.showReport(if (Symbol.isEmpty(symbol)) null else symbol, firstReport)
                        } else {
                            viewable.showMessage("Gösterilecek rapor bulunamadı.")
                        }
                    }, ErrorConsumer<Unit>(viewable))
            // Single.subscribe returns a Disposable, so this branch is taken whenever reportId
            // is non-null. The newsReportItem path below then runs only when reportId is null.
            if (disposable != null) {
                viewable.hideProgress()
                return
            }
        }
        // Reached only when reportId is null. fromCallable defers the lookup until subscription,
        // and the lookup gets a null code when newsReportItem is null.
        Single.fromCallable(Callable {
            symbolProperty.findSymbol(newsReportItem?.code)
        }).defaultThread()
                .subscribe({ symbol ->
                    viewable.dismissProgress()
                    // With no newsReportItem, progress is dismissed but nothing is shown and no
                    // message is given.
                    newsReportItem?.let {
                        viewable.showReport(if (Symbol.isEmpty(symbol)) null else symbol, it)
                    }
                }, ErrorConsumer<Unit>(viewable))
        viewable.hideProgress()
    }

    fun showReportContent(report: ReportEntity) {
        var pdfUrl: CharSequence? = null
        var completedText: Spanned? = null

        // Only the first detail with key "Pdf" counts. A missing entry and an empty value both
        // lead to showNoPdf.
        val pdfDetail = report.details.firstOrNull { detail -> detail.key == "Pdf" }
        pdfDetail?.let { pdfUrl = it.value }
        if (pdfUrl.isNullOrEmpty()) {
            viewable.showNoPdf()
        } else {
            // The link label is underlined HTML, turned into a Spanned for the view.
            completedText = Html.fromHtml("<u>Raporun tamamı</u>")
            viewable.showCompletedMessage(completedText)
        }
    }

    fun formatDate(date: String): String {
        // The incoming string is parsed with this pattern through DateUtilities.fromString, and
        // the result is written out with the view pattern below.
        val dsNewsPublishDateFormat = "MM/dd/yyyy hh:mm:ss"
        val date = DateUtilities.fromString(date, dsNewsPublishDateFormat)
        val viewPublishDateFormat = "DD.MM.YYYY hh:mm:ss"
        return date.format(viewPublishDateFormat)
    }

    fun openPdfLink(report: ReportEntity) {
        var pdfUrl: CharSequence? = null

        val pdfDetail = report.details.firstOrNull { detail -> detail.key == "Pdf" }
        pdfDetail?.let { pdfUrl = it.value }
        // Besides being non-empty, the value must contain "http" somewhere in it. Otherwise the
        // call returns without telling the view anything.
        if (pdfUrl.isNullOrEmpty() || !pdfUrl!!.contains("http")) {
            return
        } else {
            val urlString = pdfUrl.toString()
            viewable.openPdf(urlString)
        }
    }

    // Fetches by id and rewrites every item through ReportItemMapper. loadReport then picks the
    // item whose report id matches.
    private fun loadReports(reportId: String): Single<List<NewsReportItem>> {
        return reportListInteractor.fetchReports(reportId)
            .defaultThread()
            .map(ReportItemMapper)
    }

    // Copies every item as a NEWS-type item
    private object ReportItemMapper : Function<List<NewsReportItem>, List<NewsReportItem>> {
        /**
         * Builds a new list and leaves the input as it is, so an empty input gives an empty list.
         * Every field except the item type is carried over unchanged.
         */
        override fun apply(item: List<NewsReportItem>): List<NewsReportItem> {
            val reportItems = ArrayList<NewsReportItem>()
            if (!item.isEmpty()) {
                for (i in 0 until item.size) {
                    reportItems.add(NewsReportItem(item[i].news3Entity, item[i].title, item[i].reportEntity, NewsItemType.NEWS,
                            item[i].itemTitle, item[i].code, item[i].itemImage, item[i].displayDate, item[i].isShowDetail))
                }
            }
            return reportItems
        }
    }
}
