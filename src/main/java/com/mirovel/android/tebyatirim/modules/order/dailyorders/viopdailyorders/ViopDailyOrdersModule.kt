/*
 * Dagger module supplying the view-scoped collaborators of the VIOP daily orders screen: the
 * column repository, the order service and the settings defaults, where the last two share the
 * injected OrderTypeRepository.
 */
package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders

import app.resources2.property.PortalProperty
import app.resources2.symbol.SymbolProperty
import app.resources2.store.TradeProperty
import app.resources2.property.UserProperty
import app.storage.PreferenceStore
import app.trade.dailyorder.TradeDetailRepository
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.config.TradeConfiguration
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults
import dagger.Module
import dagger.Provides

@Module
class ViopDailyOrdersModule {


    /**
     * The injected PortalProperty must be a TradeConfiguration, or the cast throws
     * ClassCastException when the graph builds this repository.
     */
    @Provides
    @ViewScope
    fun provideTradeColumnInteractor(potralProperty: PortalProperty,
                                              tradeProperty: TradeProperty, userProperty: UserProperty) =
            TradeDetailRepository(potralProperty as TradeConfiguration, tradeProperty, userProperty)

    @Provides
    @ViewScope
    fun provideViopOrderInteractor(tebRequestHandler: TebRequestClient, symbolProperty: SymbolProperty,
                                            futureTypeHelper: OrderTypeRepository) =
            TebViopOrderService(tebRequestHandler, symbolProperty, futureTypeHelper)

    /**
     * Supplies the presenter's SettingsDefaults, which decides whether tapping an order first
     * shows a confirmation.
     */
    @ViewScope
    @Provides
    fun provideTradeOptionsHelper(persistentData: PreferenceStore, futureTypeHelper: OrderTypeRepository) =
            SettingsDefaults(persistentData, futureTypeHelper)

}
