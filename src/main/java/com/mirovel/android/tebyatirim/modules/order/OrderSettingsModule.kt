/*
 * A factory for the stock order API and settings defaults. Each call builds a new instance from
 * the given dependencies and keeps nothing.
 */
package com.mirovel.android.tebyatirim.modules.order

import app.storage.PreferenceStore
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.StockOrderService
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults

class OrderSettingsModule {
  /**
   * The service gets only the request client.
   */
  fun provideOrderApi(tebRequestHandler: TebRequestClient): StockOrderService = StockOrderService(tebRequestHandler)

  fun provideSettingsRepository(
    persistentData: PreferenceStore, futureTypeHelper: OrderTypeRepository
  ): SettingsDefaults = SettingsDefaults(persistentData, futureTypeHelper)
}
