/*
 * Supplies the two helpers the presenter needs: the service it sends the modified order through,
 * and the settings object it asks whether to show a confirmation first. Both factory methods take
 * the same OrderTypeRepository, so the service and the settings share one repository.
 */
package com.mirovel.android.tebyatirim.modules.order.modify.viopconditionordermodify

import app.resources2.symbol.SymbolProperty
import app.storage.PreferenceStore
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults

class ViopConditionOrderModifyModule {
    /**
     * Builds a new TebViopOrderService from the request client, symbol property and order type
     * repository on each call; nothing is cached here.
     */
    fun createViopOrderInteractor(
        tebRequestHandler: TebRequestClient,
        symbolProperty: SymbolProperty,
        futureTypeHelper: OrderTypeRepository
    ): TebViopOrderService {
        return TebViopOrderService(tebRequestHandler, symbolProperty, futureTypeHelper)
    }

    /**
     * Builds a new SettingsDefaults from the preference store and the order type repository on
     * each call.
     */
    fun createTradeOptionsHelper(
        persistentData: PreferenceStore,
        futureTypeHelper: OrderTypeRepository
    ): SettingsDefaults {
        return SettingsDefaults(persistentData, futureTypeHelper)
    }
}
