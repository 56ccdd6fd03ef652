/*
 * Creates the repository used for column settings by casting the portal property to
 * TradeConfiguration, so a portal property of any other type throws ClassCastException at
 * creation.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

import app.trade.dailyorder.TradeDetailRepository
import app.resources2.property.PortalProperty
import app.resources2.store.TradeProperty
import app.resources2.property.UserProperty
import com.mirovel.android.tebyatirim.config.TradeConfiguration

class DailyOrderHistoryModule {

    fun createInteractor(portalProperty: PortalProperty, tradeProperty: TradeProperty, userProperty: UserProperty): TradeDetailRepository {
        return TradeDetailRepository((portalProperty as TradeConfiguration), tradeProperty, userProperty)
    }
}
