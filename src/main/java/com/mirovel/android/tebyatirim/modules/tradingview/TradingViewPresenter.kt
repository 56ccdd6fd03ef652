/*
 * Builds the chart page URL from a configured base, the user's udid and the symbol's codes, then
 * hands it to the view to load.
 */
package com.mirovel.android.tebyatirim.modules.tradingview

import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import com.mirovel.android.core.configuration.model.Symbol

class TradingViewPresenter(private val symbol: Symbol,
                           private val viewable: TradingViewView,
                           private val urlProperty: UrlProperty,
                           private val userProperty: UserProperty) {
    /**
     * The base stored under tradingViewURL is followed directly by udid=, so the base must supply
     * the query separator. Company, interval and language are fixed values.
     */
    fun load() {
        return viewable.loadUrl(urlProperty.getURL("tradingViewURL")
                + "udid=" + userProperty.getUdid() +
                "&symbol=" + symbol.cloudCode +
                "&symboldisplay=" + symbol.displayCode +
                "&company=EXAMPLEBROKER&interval=D&land=tr")
    }
}
