/*
 * Reads the configured markets from PortalProperty and pushes them to the view in loadMarkets, and
 * passes a clicked market straight back to the view's setMarket.
 */
package app.marketlist

import com.mirovel.android.core.configuration.model.Market
import javax.inject.Inject

import app.resources2.property.PortalProperty

class MarketListPresenter @Inject internal constructor(
    private val marketListViewable: LanviNoView,
    private val portalProperty: PortalProperty) {

    fun loadMarkets() {
        val marketList = portalProperty.markets

        marketListViewable.setMarkets(marketList)
    }

    fun onMarketClicked(market: Market) {
        marketListViewable.setMarket(market)
    }
}
