/*
 * Drives a report list screen: it loads report pages from the repository for a category or a
 * symbol, maps them through ReportItemsMapper and hands the rows or the error text to the view.
 * Paging rests on shared state: each successful fetch records the first and last report ids of its
 * page, and later refresh and load-more requests send these as the before and after cursors. A
 * flag keeps a second load-more from starting while one is pending. Buy, sell and detail actions
 * look up an item's code as a symbol before asking the view to act.
 */
package com.mirovel.android.tebyatirim.modules.research.reportslist

import android.annotation.SuppressLint
import app.resources2.logging.Logger
import app.resources2.symbol.SymbolProperty
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.defaultThread
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportsCategories
import io.reactivex.Single

class ReportListPresenter(
    private val viewable: ReportListView,
    private val category: ReportsCategories?,
    private var symbol: Symbol?,
    private val reportListInteractor: ReportListRepository,
    private val symbolProperty: SymbolProperty
) {

    /**
     * Set while a load-more request is pending and cleared on both success and error, so paging
     * can resume after a failure.
     */
    private var moreRequested: Boolean = false
    /**
     * Paging cursors taken from the most recent successful page; an empty string means no cursor
     * is sent.
     */
    private var lastReportId: String = ""
    private var firstReportId: String = ""

    @SuppressLint("CheckResult")
    fun loadInitialReports() {

        // With neither a category nor a symbol there is nothing to query, so no loading indicator
        // is shown and no request is made.
        if (category == null && symbol == null) {
            return
        }

        viewable.showLoading()
        fetchReports()
            .defaultThread()
            .subscribe(
                {
                    viewable.showReports(it)
                },
                {
                    viewable.showError(ExceptionMessages.describeThrowable(it))
                }
            )

        // Copied to a local so the null check holds for the mutable property.
        val currentSymbol = symbol
        if (currentSymbol != null) {
            Logger.log("symbol", currentSymbol.code)
        } else {
            category?.let { viewable.showTitle(it.name) }
        }
    }

    fun getEmptyMessage(): String {
        return if (symbol != null) {
            "Sembolle ilgili rapor bulunamadı"
        } else {
            "Gösterilecek veri bulunamadı"
        }
    }

    fun reloadReports() {
        firstReportId = ""
        lastReportId = ""
        reportListInteractor.clearNewsItems()
        loadInitialReports()
    }

    /**
     * Unlike reloadReports, this leaves the cursors as they are; the next successful fetch
     * overwrites them.
     */
    fun setSymbol(symbol: Symbol?) {
        this.symbol = symbol
        reportListInteractor.clearNewsItems()
        loadInitialReports()
    }

    fun buyNewsSymbol(newsReportItem: NewsReportItem) {
        val singleFetch = Single.fromCallable {
            symbolProperty.getSymbol(newsReportItem.code)
        }.defaultThread()

        singleFetch.subscribe(
            {
                viewable.dismissProgress()
                // Only a non-empty symbol opens the form; an empty lookup just dismisses the
                // progress indicator.
                if (!Symbol.isEmpty(it))
                    viewable.openOrderForm(it!!, BuySellType.BUY)
            },
            ErrorConsumer<Unit>(viewable)
        )
    }

    fun sellNewsSymbol(newsReportItem: NewsReportItem) {
        val singleFetch = Single.fromCallable {
            symbolProperty.getSymbol(newsReportItem.code)
        }.defaultThread()

        singleFetch.subscribe(
            {
                viewable.dismissProgress()
                if (!Symbol.isEmpty(it))
                    viewable.openOrderForm(it!!, BuySellType.SELL)
            },
            ErrorConsumer<Unit>(viewable)
        )
    }

    fun showNewsSymbol(newsReportItem: NewsReportItem) {
        val singleFetch = Single.fromCallable {
            symbolProperty.getSymbol(newsReportItem.code)
        }.defaultThread()

        singleFetch.subscribe(
            {
                viewable.dismissProgress()
                if (!Symbol.isEmpty(it))
                    viewable.showSymbolDetail(it!!)
            },
            ErrorConsumer<Unit>(viewable)
        )
    }

    @SuppressLint("CheckResult")
    fun refreshReports(reportId: String = "") {
        // A refresh sends firstReportId as the before cursor and shows whatever rows come back.
        fetchReports(LoadType.REFRESH)
            .defaultThread()
            .subscribe(
                {
                    viewable.showReports(it)
                },
                {
                    viewable.showError(ExceptionMessages.describeThrowable(it))
                }
            )
    }

    @SuppressLint("CheckResult")
    fun loadMoreReports() {
        Logger.debug("ReportlistPresenter", "MoreRequested: $moreRequested")
        // Calls made while a request is pending are dropped, so scrolling cannot start parallel
        // page loads.
        if (!moreRequested) {
            moreRequested = true
            fetchReports(LoadType.MORE)
                .defaultThread()
                .subscribe(
                    {
                        moreRequested = false
                        viewable.showReports(it)
                    },
                    {
                        moreRequested = false
                        viewable.showError(ExceptionMessages.describeThrowable(it))
                    }
                )
        }
    }

    /**
     * Only the cursor that matches the load type is sent: MORE sends lastReportId as afterId,
     * REFRESH sends firstReportId as beforeId, and INIT sends neither.
     */
    private fun fetchReports(loadType: LoadType = LoadType.INIT): Single<List<NewsReportItem>> {
        val categoryId = category?.id?.toString() ?: ""
        val source = ReportsListSource.REPORTS
        val lastId: String = if (loadType == LoadType.MORE) lastReportId else ""
        val firstId: String = if (loadType == LoadType.REFRESH) firstReportId else ""
        // The symbol filter uses mobileCode and is empty when no symbol is set.
        val symbolId: String = symbol?.mobileCode?.toString() ?: ""
        return reportListInteractor.fetchNewsPage(
            "",
            categoryId = categoryId,
            afterId = lastId,
            beforeId = firstId,
            source = source,
            symbol = symbolId
        ).doOnSuccess { pair ->
            // Remember the first and last report ids for paging
            val firstReport = pair.second.firstOrNull()
            // Both cursors are overwritten by every successful page of any load type. An empty
            // page therefore resets both to empty strings, and a refresh result also replaces the
            // bottom cursor.
            firstReportId = firstReport?.reportEntity?.id ?: ""

            val lastReport = pair.second.lastOrNull()
            lastReportId = lastReport?.reportEntity?.id ?: ""
        }.map(ReportItemsMapper)
    }

}
