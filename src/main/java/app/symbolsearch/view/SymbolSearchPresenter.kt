/*
 * Drives the search helper for a view: it stores the latest query, applies a market filter and
 * permission, and turns the helper's callbacks into list rows. Call start() first; unless
 * skipInitialLoad is set, it loads markets, and their arrival prepends an entry with an empty id
 * and reruns the last query. Results are shown as a flat list or, when the answer says they are
 * sorted by code, grouped under one header per first character.
 */
package app.symbolsearch.view

import app.data.service.search.source.SearchDataSource
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.SearchMarket
import com.mirovel.android.core.modulesportal.symbolsearch.EvaluationAnswer
import com.mirovel.android.core.modulesportal.symbolsearch.ResultPolicy
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchHelper
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem

class SymbolSearchPresenter(
            private val viewable: SearchView,
            private val permission: ModulePermission?,
            private val skipInitialLoad: Boolean
) : SymbolSearchHelper.Callback() {


    /**
     * The last query, reused when the market changes or markets finish loading so that results
     * follow the current text; it starts empty.
     */
    private var searchText: String = ""

    fun onMarketSelected(item: SearchMarket) {
        // Markets are cleared first, so an item with an empty id, such as the one prepended in
        // onMarketsLoaded, leaves no market set.
        symbolSearchHelper.options().clearMarkets()
        if (item.id.isNotEmpty()) symbolSearchHelper.options().setMarket(item)
        symbolSearchHelper.search(searchText)
    }

    fun search(searchString: String) {
        searchText = searchString
        symbolSearchHelper.search(searchText)
    }

    fun start() {
        // The permission is applied before markets load, so the first search triggered from
        // onMarketsLoaded already uses it.
        permission?.let { symbolSearchHelper.options().setPermission(it) }

        // When this is skipped, no markets load, so no search runs until the user types or picks a
        // market.
        if (!skipInitialLoad) {
            symbolSearchHelper.loadMarkets()
        }
    }

    override fun onMarketsLoaded(list: MutableList<SearchMarket>?) {
        super.onMarketsLoaded(list)
        // Index 0 makes the empty-id entry the first spinner choice; a null list shows nothing but
        // still searches.
        list?.add(0, SearchMarket.create("", "Tüm Semboller"))
        list?.let { viewable.showMarkets(it) }
        symbolSearchHelper.search(searchText)
    }

    override fun onSearchResults(list: List<SymbolSearchItem>?, answer: EvaluationAnswer?) {
        val symbolSearchItemList = mutableListOf<SearchListItem>()

        // Without an answer, an empty list is sent, which clears the view.
        if (answer != null) {
            val isSortedByCode = answer.isSortedByCode()

            list?.let {
                if (isSortedByCode) {
                    // One header per first character, followed by the symbols starting with it
                    it.filter { !it.displayCode.isNullOrBlank() }
                        .groupBy { it.displayCode.first() }
                        .forEach { (character, items) ->
                            symbolSearchItemList.add(
                                SearchListItem(
                                    isHeader = true,
                                    title = character.toString()
                                )
                            )
                            // Example: codes AKBNK, ALARK, BIMAS give header A with two rows, then
                            // header B with one row; groupBy keeps first-seen order and merges
                            // non-adjacent codes that share a first letter.
                            symbolSearchItemList.addAll(items.map { SearchListItem(item = it) })
                        }
                } else {
                    // Blank codes are dropped here as well, matching the grouped branch.
                    it.filter { !it.displayCode.isNullOrBlank() }.mapTo(symbolSearchItemList){
                        SearchListItem(item = it)
                    }
                }
            }
        }

        viewable.showSymbols(symbolSearchItemList)
    }

    /**
     * Created lazily with this presenter as its callback; the options set here apply to every
     * search it runs.
     */
    private val symbolSearchHelper by lazy {
        SymbolSearchHelper.create(this).apply {
            options().run {
                setMinSearchLength(1)
                setResultPolicy(ResultPolicy.RETURN_ALL)
                setSearchType(2)
            }

            setDataSource(SearchDataSource())
        }
    }

}
