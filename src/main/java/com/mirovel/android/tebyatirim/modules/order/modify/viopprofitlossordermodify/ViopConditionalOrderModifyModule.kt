/*
 * Supplies this screen's order service. Each call builds a new TebViopOrderService from the given
 * request client, symbol property and order type repository.
 */
package com.mirovel.android.tebyatirim.modules.order.modify.viopprofitlossordermodify

import app.resources2.symbol.SymbolProperty
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService

class ViopConditionalOrderModifyModule {

    fun createOrderInteractor(
            tebRequestHandler: TebRequestClient,
            symbolProperty: SymbolProperty,
            futureTypeHelper: OrderTypeRepository
    ): TebViopOrderService = TebViopOrderService(tebRequestHandler, symbolProperty, futureTypeHelper)
}
