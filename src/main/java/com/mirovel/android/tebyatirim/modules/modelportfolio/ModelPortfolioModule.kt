/*
 * Builds a StockOrderService around the given TebRequestClient, creating a new instance on each
 * call.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.StockOrderService

class ModelPortfolioModule {
    fun provideStockOrderInteractor(tebRequestHandler: TebRequestClient): StockOrderService {
        return StockOrderService(tebRequestHandler)
    }
}
