/*
 * Builds the order service and the trade detail repository for daily orders. provideOrderModel
 * wraps the request client in a StockOrderService. provideTradeModel builds a
 * TradeDetailRepository from portal, trade and user properties.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders

import app.resources2.property.PortalProperty
import app.resources2.store.TradeProperty
import app.resources2.property.UserProperty
import app.trade.dailyorder.TradeDetailRepository
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.config.TradeConfiguration
import com.mirovel.android.tebyatirim.model.order.StockOrderService

class DailyOrderModule {

    fun provideOrderModel(tebRequestHandler: TebRequestClient): StockOrderService {
        return StockOrderService(tebRequestHandler)
    }

    fun provideTradeModel(potralProperty: PortalProperty, tradeProperty: TradeProperty, userProperty: UserProperty): TradeDetailRepository {
        // The cast throws ClassCastException unless the PortalProperty passed in is a
        // TradeConfiguration.
        return TradeDetailRepository(potralProperty as TradeConfiguration, tradeProperty, userProperty)
    }

}
