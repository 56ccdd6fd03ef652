/*
 * Plain factory methods that build the order service, the portfolio repository and the settings
 * defaults from their dependencies. Each call creates a fresh instance, with no caching and no
 * shared state between methods.
 */
package com.mirovel.android.tebyatirim.modules.order

import app.portfolio.PortfolioRepository
import app.resources2.symbol.SymbolProperty
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import app.storage.PreferenceStore
import com.mirovel.android.tebyatirim.config.ApiClient
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults

class OrderModule {
  /**
   * The request client, symbol properties and order type repository go straight into
   * TebViopOrderService.
   */
  fun provideOrderModel(
    tebRequestHandler: TebRequestClient, symbolProperty: SymbolProperty, futureTypeHelper: OrderTypeRepository
  ): TebViopOrderService = TebViopOrderService(tebRequestHandler, symbolProperty, futureTypeHelper)

  /**
   * All five dependencies are passed unchanged to PortfolioRepository, in the same order.
   */
  fun provideOrderRepository(
    tebRequestHandler: TebRequestClient,
    tebUser: SessionState,
    requestExecutor: ApiClient,
    urlProperty: UrlProperty,
    userProperty: UserProperty
  ): PortfolioRepository = PortfolioRepository(tebRequestHandler, tebUser, requestExecutor, urlProperty, userProperty)

  /**
   * This is built the same way as in OrderSettingsModule, so both modules return equally
   * configured SettingsDefaults.
   */
  fun provideSettingsRepository(
    persistentData: PreferenceStore,
    futureTypeHelper: OrderTypeRepository
  ): SettingsDefaults = SettingsDefaults(persistentData, futureTypeHelper)
}
