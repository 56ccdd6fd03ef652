package com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop

import app.base.kit.data.property.PortalProperty
import app.base.kit.data.property.SymbolProperty
import app.base.kit.data.property.TradeProperty
import app.base.kit.data.property.UserProperty
import app.trade.dailyorder.TradeDetailRepository
import com.mirovel.android.tebyatirim.config.RequestHandler
import com.mirovel.android.tebyatirim.config.TradeConfiguration
import com.mirovel.android.tebyatirim.model.order.FutureTypeHelper
import com.mirovel.android.tebyatirim.model.order.ViopOrderInteractor
import dagger.Module
import dagger.Provides

@[Module]
class DailyOrderViopHistoryModule {

    // One ViopOrderInteractor per component instance.
    @DailyOrderViopHistoryScope
    @Provides
    fun provideOrderInteractor(tebRequestHandler: RequestHandler, symbolProperty: SymbolProperty, futureTypeHelper: FutureTypeHelper): ViopOrderInteractor {
        return ViopOrderInteractor(tebRequestHandler, symbolProperty, futureTypeHelper)
    }

    @[Provides DailyOrderViopHistoryScope]
    fun provideColumnInteractor(portalProperty: PortalProperty, tradeProperty: TradeProperty, userProperty: UserProperty): TradeDetailRepository {
        // Throws ClassCastException if the bound PortalProperty is not a TradeConfiguration.
        return TradeDetailRepository(portalProperty as TradeConfiguration, tradeProperty, userProperty)
    }
}
