/*
 * Dagger module that supplies the VIOP history presenter's order interactor and column repository,
 * the two dependencies it builds by hand. Both are scoped to DailyOrderViopHistoryScope, so each
 * component holds one instance of each.
 */
package com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop

import app.resources2.property.PortalProperty
import app.resources2.symbol.SymbolProperty
import app.resources2.store.TradeProperty
import app.resources2.property.UserProperty
import app.trade.dailyorder.TradeDetailRepository
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.config.TradeConfiguration
import com.mirovel.android.tebyatirim.model.order.FutureTypeHelper
import com.mirovel.android.tebyatirim.model.order.ViopOrderInteractor
import dagger.Module
import dagger.Provides

@[Module]
class DailyOrderViopHistoryModule {

    @DailyOrderViopHistoryScope
    @Provides
    fun provideOrderInteractor(tebRequestHandler: TebRequestClient, symbolProperty: SymbolProperty, futureTypeHelper: FutureTypeHelper): ViopOrderInteractor {
        return ViopOrderInteractor(tebRequestHandler, symbolProperty, futureTypeHelper)
    }

    @[Provides DailyOrderViopHistoryScope]
    fun provideColumnInteractor(portalProperty: PortalProperty, tradeProperty: TradeProperty, userProperty: UserProperty): TradeDetailRepository {
        // The cast throws ClassCastException if the injected PortalProperty is not a
        // TradeConfiguration.
        return TradeDetailRepository(portalProperty as TradeConfiguration, tradeProperty, userProperty)
    }
}
