package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.config.TradeConfiguration
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import lib.shared.app.resources.properties.PortalProperty
import lib.shared.app.resources.properties.SymbolProperty
import lib.shared.app.resources.properties.TradeProperty
import lib.shared.app.resources.properties.UserProperty
import app.trade.dailyorder.TradeDetailRepository

class ViopDailyOrderModule {

    /**
     * Order service built from the request client, symbol property and order type repository.
     */
    fun createOrderModel(tebRequestHandler: TebRequestClient, symbolProperty: SymbolProperty, futureTypeHelper: OrderTypeRepository): TebViopOrderService {
        return TebViopOrderService(tebRequestHandler, symbolProperty, futureTypeHelper)
    }

    /**
     * The portal property must be a TradeConfiguration; anything else makes the cast throw
     * ClassCastException.
     */
    fun createTradeModel(potralProperty: PortalProperty, tradeProperty: TradeProperty, userProperty: UserProperty): TradeDetailRepository {
        return TradeDetailRepository(potralProperty as TradeConfiguration, tradeProperty, userProperty)
    }


}
