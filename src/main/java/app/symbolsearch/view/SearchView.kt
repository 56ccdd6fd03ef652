package app.symbolsearch.view

import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.SymbolSearchView
import com.mirovel.android.core.configuration.model.SearchMarket

/**
 * Adds symbol and market list callbacks to the base search view.
 */
interface SearchView : SymbolSearchView {

    fun showSymbols(symbolList: List<SearchListItem>)

    fun showMarkets(marketList: List<SearchMarket>)
}
