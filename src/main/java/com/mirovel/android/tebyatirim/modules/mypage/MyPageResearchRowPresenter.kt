/*
 * Turns the my page research row's view events into report loads and symbol lookups. reload and
 * refresh first show the loading state and then fetch. onResume fetches again without that state.
 * Every fetch goes through loadReports, which maps the HOME report page with
 * FirstFiveReportsMapper and hands the list or an error message to the view. The three symbol
 * handlers use the same lookup and EMPTY filter and differ only in the view call they make.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import android.annotation.SuppressLint
import app.resources2.symbol.SymbolProperty
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.exceptions.ExceptionMessages.describeThrowable
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportListRepository
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportsListSource

/**
 * Drives the my page report list and passes symbols for tapped codes to the view.
 */
class MyPageResearchRowPresenter constructor(private val view: MyPageResearchRowView,
                                   private val interactor: ReportListRepository,
                                   private val symbolProperty: SymbolProperty,
                                   tebUser: SessionState) {

    private var reportsLoaded: Boolean = false

    /**
     * reload and refresh have the same body, so either one shows loading before the fetch.
     */
    fun reload() {
        view.showLoading()
        loadReports()
    }

    fun refresh() {
        view.showLoading()
        loadReports()
    }

    /**
     * The first call only sets the flag. Every later resume refetches reports without calling
     * showLoading.
     */
    fun onResume() {
        if (reportsLoaded) {
            loadReports()
        }

        reportsLoaded = true
    }

    /**
     * Empty codes and codes that resolve to Symbol.EMPTY are ignored, so the view only receives
     * symbols that were found.
     */
    fun onSymbolTapped(code: String) {
        if (code.isNotEmpty()) {
            val symbol = symbolProperty.findSymbol(code).takeIf { Symbol.EMPTY != it }

            if (symbol != null) {
                view.openSymbolDetail(symbol)
            }
        }
    }

    /**
     * This uses the same lookup and filter as onSymbolTapped but opens the long-press menu.
     */
    fun onSymbolLongPressed(code: String) {
        if (code.isNotEmpty()) {
            val symbol = symbolProperty.findSymbol(code).takeIf { Symbol.EMPTY != it }

            if (symbol != null) {
                view.showLongPressMenu(symbol)
            }
        }
    }

    /**
     * This uses the same lookup and filter again and opens the more menu.
     */
    fun onSymbolMoreClicked(code: String) {
        if (code.isNotEmpty()) {
            val s = symbolProperty.findSymbol(code).takeIf { Symbol.EMPTY != it }

            if (s != null) {
                view.showMoreMenu(s)
            }
        }
    }

    @SuppressLint("CheckResult", "SimpleDateFormat")
    private fun loadReports() {
        // Each call starts a new subscription. The page is cut down by FirstFiveReportsMapper
        // before it reaches the view.
        interactor.fetchNewsPage(
                source = ReportsListSource.HOME
        )
                .map(FirstFiveReportsMapper)
                .subscribeDefaultThread()
                .subscribe({
                    view.showReports(it)
                }, {
                    // describeThrowable turns the failure into the text shown. No call here ends
                    // showLoading, so the view has to replace its loading state in both
                    // showReports and showError.
                    view.showError(describeThrowable(it))
                })
    }
}
