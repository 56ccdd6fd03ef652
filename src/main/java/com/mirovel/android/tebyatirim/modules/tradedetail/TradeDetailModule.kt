package com.mirovel.android.tebyatirim.modules.tradedetail

import app.platform.mobile.core.properties.PortalProperty
import app.platform.mobile.core.properties.TradeProperty
import app.platform.mobile.core.properties.UserProperty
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

        // The PortalProperty must also be a TradeConfiguration, or this cast throws when the
        // repository is provided.
        return TradeDetailRepository(portalProperty as TradeConfiguration, tradeProperty, userProperty)
    }
}
