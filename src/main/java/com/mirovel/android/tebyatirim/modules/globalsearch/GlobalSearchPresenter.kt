/*
 * Turns typed text into SymbolSearchHelper searches, filters the returned items according to the
 * active pager page, and reports them to the view. The helper calls back into onSearchResults.
 * That method switches to the main thread before touching the view. filterMode, lastQuery and
 * resultsVisible are kept between calls, so a page change can re-apply the visibility and repeat
 * the last search under the new filter.
 */
package com.mirovel.android.tebyatirim.modules.globalsearch

import app.data.service.search.source.SearchDataSource
import app.storage.runOnMainThread
import com.mirovel.android.core.configuration.model.Group
import com.mirovel.android.core.configuration.model.GroupBase
import com.mirovel.android.core.configuration.model.SearchMarket
import com.mirovel.android.core.configuration.model.SerialCode
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symbolsearch.EvaluationAnswer
import com.mirovel.android.core.modulesportal.symbolsearch.ResultPolicy
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchHelper
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem

class GlobalSearchPresenter(private val viewable: GlobalSearchView) : SymbolSearchHelper.Callback() {

    /**
     * Last visibility requested, re-applied by setFilterMode under the new mode.
     */
    private var resultsVisible: Boolean = false

    private var filterMode = 0

    /**
     * Holds the raw text, even when it is too short to be sent.
     */
    private var lastQuery = ""

    /**
     * Configured once on first use, with minimum length 2 and every result returned.
     */
    private val symbolSearchHelper by lazy {
        SymbolSearchHelper.create(this).apply {
            options().apply {
                setSearchType(1)
                setResultPolicy(ResultPolicy.RETURN_ALL)
                setMinSearchLength(2)
            }
            setDataSource(SearchDataSource())
        }
    }

    fun clearSearch() {
        search("")
    }

    override fun onMarketsLoaded(searchResults: MutableList<SearchMarket>?) {
        // do nothing
    }

    /**
     * Example: "ga" (length 2) shows "Tüm Semboller:" and searches "". "gar" shows "Arama
     * Sonuçları:" and searches "gar".
     */
    fun search(query: String) {
        lastQuery = query

        if (query.length > 2) {
            viewable.showSearchType(text = "Arama Sonuçları:")
            symbolSearchHelper.search(query)
        } else {
            viewable.showSearchType(text = "Tüm Semboller:")
            symbolSearchHelper.search("")
        }
    }

    fun setFilterMode(type: Int) {
        filterMode = type

        // Sembol listesini güncelle
        setResultsVisible(resultsVisible)
        // Repeating the last query makes the results come back through the new filter.
        search(lastQuery)
    }

    override fun onSearchResults(mutableList: List<SymbolSearchItem>?, searchQuery: EvaluationAnswer?) {
        // In any mode except 0, each item is cast to Symbol, so a non-Symbol item throws. Only
        // BIST-group symbols whose serial code is a stock code are kept. A null list becomes
        // empty.
        val shownSymbols = if (filterMode != 0) {
            (mutableList?.map { it as Symbol } ?: emptyList())
                .filter {
                    Group.getById(it.groupId).groupBase == GroupBase.BIST &&
                            SerialCode.getStockSerialCodes().contains(it.serialCode)
                }
        } else mutableList ?: emptyList()

        runOnMainThread {
            viewable.showSearchResults(shownSymbols, searchQuery?.query ?: "")

            // The strip is rebuilt only for queries longer than 2 characters. For shorter ones it
            // keeps its old rows and is hidden below.
            if ((searchQuery?.query?.length ?: 0) > 2) {
                viewable.showSymbols(shownSymbols)
            }

            val length = searchQuery?.query?.length ?: 0

            // Example: "gar" with 4 kept symbols makes the strip visible. With 0 symbols, or the
            // query "", it is hidden.
            if (shownSymbols.isNotEmpty() && length >= 3) {
                setResultsVisible(true)
            } else {
                setResultsVisible(false)
            }
        }
    }

    private fun setResultsVisible(visible: Boolean) {
        resultsVisible = visible

        if (filterMode != 0) {
            // Outside mode 0 the view follows the requested visibility. In mode 0 it is always
            // told false.
            viewable.setLoading(visible)
        } else {
            viewable.setLoading(false)
        }
    }

}
