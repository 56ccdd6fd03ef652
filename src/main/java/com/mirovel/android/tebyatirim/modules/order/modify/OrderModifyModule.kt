/*
 * Provides the stock order service for the modify screen, built from the request client alone.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import app.resources2.symbol.SymbolProperty
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.StockOrderService

class OrderModifyModule {

    fun provideStockOrderInteractor(tebRequestHandler: TebRequestClient, symbolProperty: SymbolProperty): StockOrderService = StockOrderService(tebRequestHandler)
}
