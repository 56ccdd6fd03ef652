/*
 * Constructs the two repositories the VIOP daily-order screen needs: an order service from the
 * request client, symbol data and order-type repository, and a trade-detail repository from
 * portal, trade and user properties.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.config.TradeConfiguration
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import app.resources2.property.PortalProperty
import app.resources2.symbol.SymbolProperty
import app.resources2.store.TradeProperty
import app.resources2.property.UserProperty
import app.trade.dailyorder.TradeDetailRepository

class ViopDailyOrderModule {

    fun createOrderModel(tebRequestHandler: TebRequestClient, symbolProperty: SymbolProperty, futureTypeHelper: OrderTypeRepository): TebViopOrderService {
        return TebViopOrderService(tebRequestHandler, symbolProperty, futureTypeHelper)
    }

    fun createTradeModel(potralProperty: PortalProperty, tradeProperty: TradeProperty, userProperty: UserProperty): TradeDetailRepository {
        // The cast requires the PortalProperty passed in to also be a TradeConfiguration,
        // otherwise a ClassCastException is thrown.
        return TradeDetailRepository(potralProperty as TradeConfiguration, tradeProperty, userProperty)
    }


}
