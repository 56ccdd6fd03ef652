/*
 * Receives everything SymbolSearchPresenter displays: category and field option lists, field
 * selections, the sectioned symbol list, loading state, empty state and errors.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

import app.resources2.common.date.FDate
import app.symbolsearch.view.SearchListItem

interface SymbolSearchView {

    fun showCategories(it: List<SymbolCategory?>)

    fun showError(message: String)

    fun showUnderlyingSecurities(it: List<String?>)

    fun showStrikePrices(it: List<Double?>)

    fun showMaturities(it: List<FDate?>)

    fun showSelection(it: SymbolSearchFieldOptions)

    fun showSymbols(it: List<SearchListItem>)

    fun showLoading()

    fun showEmptyState()

    fun hideLoading()

    fun showFatalError(message: String)

}
