/*
 * Contract for the symbol-list screen, extending SearchView with calls that show rows, empty,
 * error, loading and message states, column groups, historical series and symbol detail.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.ColumnList
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail

interface SymbolListView : SearchView {

    fun showSymbolDataItems(symbolDataItems: List<SymbolDataItem>)

    fun showEmptyState()

    fun showErrorMessage(message: String)
    fun showLoading()
    fun hideLoading()
    fun showGroups(groups: ColumnList)

    /**
     * Historical series keyed by string, one list of points per key.
     */
    fun showSymbolDetails(details: Map<String, List<HistoricalPoint>>)

    fun showSymbolInfo(symbol: String, currency: String, favCount: String, loadCount: String)

    fun showSymbolDetail(symbolDetail: SymbolDetail)

    /**
     * showEmptyWatchListMessage defaults to this, with the list name as the title.
     */
    fun showMessage(title: String, message: String)

    /** The message of an empty watch list, with its name. */
    fun showEmptyWatchListMessage(name: String, message: String) = showMessage(name, message)

}
