/*
 * Supplies a StockOrderService built around the given TebRequestClient, for use by the stock order
 * modify code.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.StockOrderService
import app.resources2.symbol.SymbolProperty

class StockOrderModifyModule {

    fun createOrderInteractor(tebRequestHandler: TebRequestClient, symbolProperty: SymbolProperty): StockOrderService {
        return StockOrderService(tebRequestHandler)
    }
}
