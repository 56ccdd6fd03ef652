/*
 * Supplies the two component-scoped objects for the stock chain-order edit graph: a
 * SettingsDefaults built from the preference store and order-type repository, and a
 * StockChainOrderRequestBuilder wrapping the request client.
 */
package com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder

import app.storage.PreferenceStore
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.StockChainOrderRequestBuilder
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults
import dagger.Module
import dagger.Provides

@Module
internal class EditStockChainOrderModule {

  /**
   * Scoped, so every injection within one component instance receives the same SettingsDefaults.
   */
  @EditStockBaseScope
  @Provides fun provideSettings(persistentData: PreferenceStore,
    futureTypeHelper: OrderTypeRepository): SettingsDefaults {
    return SettingsDefaults(persistentData, futureTypeHelper)
  }

  @EditStockBaseScope
  @Provides
  fun provideChainOrder(tebRequestHandler: TebRequestClient): StockChainOrderRequestBuilder {
    return StockChainOrderRequestBuilder(tebRequestHandler)
  }
}
