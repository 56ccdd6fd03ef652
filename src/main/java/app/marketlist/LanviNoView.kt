/*
 * Extends SearchView with callbacks that receive a market list or a single market.
 */
package app.marketlist

import app.symbolsearch.contract.SearchView
import com.mirovel.android.core.configuration.model.Market

interface LanviNoView: SearchView{

    fun setMarkets(markets: List<Market>)

    fun setMarket(market: Market)

}
