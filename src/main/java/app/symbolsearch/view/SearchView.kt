/*
 * Extends the contract search view with showing a symbol list and a market list.
 */
package app.symbolsearch.view

import com.mirovel.android.core.configuration.model.SearchMarket

interface SearchView : app.symbolsearch.contract.SearchView {

    fun showSymbols(symbolList: List<SearchListItem>)

    fun showMarkets(marketList: List<SearchMarket>)
}
