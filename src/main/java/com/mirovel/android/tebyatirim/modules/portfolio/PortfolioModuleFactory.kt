/*
 * Builds the two repositories the portfolio module needs by passing its arguments straight to
 * their constructors. The request repository takes the clients, session and URL and user
 * properties. The market repository takes the portal, trade and user properties.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import app.portfolio.PortfolioRepository
import app.resources2.property.PortalProperty
import app.resources2.store.TradeProperty
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import app.trade.dailyorder.TradeDetailRepository
import com.mirovel.android.tebyatirim.config.ApiClient
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.config.TradeConfiguration

internal class PortfolioModuleFactory {

    fun createRequestModel(
            tebRequestHandler: TebRequestClient,
            tebUser: SessionState,
            requestExecutor: ApiClient,
            urlProperty: UrlProperty,
            userProperty: UserProperty
    ): PortfolioRepository {
        return PortfolioRepository(tebRequestHandler, tebUser, requestExecutor, urlProperty, userProperty)
    }

    fun createMarketModel(
            portalProperty: PortalProperty,
            tradeProperty: TradeProperty,
            userProperty: UserProperty
    ): TradeDetailRepository {
        // The cast needs the given PortalProperty to actually be a TradeConfiguration; any other
        // implementation throws ClassCastException here.
        return TradeDetailRepository(portalProperty as TradeConfiguration, tradeProperty, userProperty)
    }

}
