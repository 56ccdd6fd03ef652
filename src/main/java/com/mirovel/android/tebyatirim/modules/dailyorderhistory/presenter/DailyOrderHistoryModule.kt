package com.mirovel.android.tebyatirim.modules.dailyorderhistory.presenter

import app.trade.dailyorder.TradeDetailRepository
import app.core.shared.resources.properties.PortalProperty
import app.core.shared.resources.properties.TradeProperty
import app.core.shared.resources.properties.UserProperty
import com.mirovel.android.tebyatirim.config.TradeConfiguration

class DailyOrderHistoryModule {

    /**
     * portalProperty must be a TradeConfiguration; any other implementation throws
     * ClassCastException here.
     */
    fun createInteractor(portalProperty: PortalProperty, tradeProperty: TradeProperty, userProperty: UserProperty): TradeDetailRepository {
        return TradeDetailRepository((portalProperty as TradeConfiguration), tradeProperty, userProperty)
    }
}
