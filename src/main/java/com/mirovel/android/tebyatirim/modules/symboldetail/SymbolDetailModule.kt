/*
 * Builds the order services and the Rx adapter used by symbol detail, each from the caller's
 * arguments; nothing is cached, so every call returns a new instance.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import androidx.lifecycle.LifecycleOwner
import app.resources2.symbol.SymbolProperty
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.StockOrderService
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService

class SymbolDetailModule {
    fun provideStockOrderInteractor(tebRequestHandler: TebRequestClient): StockOrderService {
        return StockOrderService(tebRequestHandler)
    }

    /**
     * The futures order service also needs the symbol's properties and the order type repository,
     * passed through unchanged.
     */
    fun provideViopOrderInteractor(tebRequestHandler: TebRequestClient, symbolProperty: SymbolProperty, futureTypeHelper: OrderTypeRepository): TebViopOrderService {
        return TebViopOrderService(tebRequestHandler, symbolProperty, futureTypeHelper)
    }

    fun provideRxAdapter(lifecycleOwner: LifecycleOwner): SymbolDetailRxAdapter {
        return SymbolDetailRxAdapter(lifecycleOwner)
    }
}
