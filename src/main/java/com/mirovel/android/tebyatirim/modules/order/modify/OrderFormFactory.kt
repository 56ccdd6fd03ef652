/*
 * Builds the two collaborators of order modification by passing the given dependencies straight to
 * their constructors, so one OrderTypeRepository instance can be shared by the settings defaults
 * and the order service.
 */
package com.mirovel.android.tebyatirim.modules.order.modify

import app.storage.PreferenceStore
import app.resources2.symbol.SymbolProperty
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults

class OrderFormFactory {

    /**
     * Returns a new SettingsDefaults on each call; nothing is cached between calls.
     */
    fun createModifySettings(
        persistentData: PreferenceStore,
        futureTypeHelper: OrderTypeRepository
    ): SettingsDefaults{
        return SettingsDefaults(persistentData, futureTypeHelper)
    }

    fun createOrderModel(
        tebRequestHandler: TebRequestClient, symbolProperty: SymbolProperty, futureTypeHelper: OrderTypeRepository
    ): TebViopOrderService {
        return TebViopOrderService(tebRequestHandler, symbolProperty, futureTypeHelper)
    }
}
