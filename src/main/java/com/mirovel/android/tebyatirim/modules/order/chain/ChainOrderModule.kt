/*
 * Factory methods that build the chain-order dependencies. Each call constructs a new instance
 * from the arguments it is given, and two of the methods produce SettingsDefaults.
 */
package com.mirovel.android.tebyatirim.modules.order.chain

import app.resources2.symbol.SymbolProperty
import app.storage.PreferenceStore
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.StockChainOrderRequestBuilder
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults

class ChainOrderModule {

    fun provideStockChainOrderRequestBuilder(tebRequestHandler: TebRequestClient) =
            StockChainOrderRequestBuilder(tebRequestHandler)

    /**
     * Unlike the stock builder, which takes only the request client, the VIOP service also needs
     * the symbol property and the order type repository.
     */
    fun provideViopOrderService(tebRequestHandler: TebRequestClient,
                                             symbolProperty: SymbolProperty,
                                             futureTypeHelper: OrderTypeRepository) =
            TebViopOrderService(tebRequestHandler, symbolProperty, futureTypeHelper)

    fun provideTradeOptionsHelper(persistentData: PreferenceStore,
                                  futureTypeHelper: OrderTypeRepository
    ) = SettingsDefaults(persistentData, futureTypeHelper)

    /**
     * Delegates to provideTradeOptionsHelper, so both methods return a fresh SettingsDefaults
     * built from the same two inputs.
     */
    fun provideSettingsDefaults(persistentData: PreferenceStore, futureTypeHelper: OrderTypeRepository) =
            provideTradeOptionsHelper(persistentData, futureTypeHelper)
}
