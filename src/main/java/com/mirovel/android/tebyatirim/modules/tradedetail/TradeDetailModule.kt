/*
 * Supplies the repository the presenter uses to load column definitions.
 */
package com.mirovel.android.tebyatirim.modules.tradedetail

import app.resources2.property.PortalProperty
import app.resources2.store.TradeProperty
import app.resources2.property.UserProperty
import app.trade.dailyorder.TradeDetailRepository
import com.mirovel.android.tebyatirim.config.TradeConfiguration
import dagger.Module
import dagger.Provides

@Module
class TradeDetailModule {

    @Provides
    fun provideTradeColumnInteractor(
        portalProperty: PortalProperty,
        tradeProperty: TradeProperty,
        userProperty: UserProperty
    ): TradeDetailRepository {

        // The portal property is cast to TradeConfiguration, so a binding that does not implement
        // it throws ClassCastException here.
        return TradeDetailRepository(portalProperty as TradeConfiguration, tradeProperty, userProperty)
    }
}
