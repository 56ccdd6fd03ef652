/*
 * Declares the Dagger component that builds an EditStockChainOrderPresenter for editing a stock
 * chain order. Its builder binds the screen's view, lifecycle owner, chain order item, daily order
 * and stock detail as instances, so any class in the graph can inject them.
 */
package com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder

import androidx.lifecycle.LifecycleOwner
import app.common.OrderSource
import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.config.AppComponent
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder
import dagger.BindsInstance
import dagger.Component

/**
 * Dagger component for editing a stock chain order. Repositories come from AppComponent, the
 * rest from EditStockChainOrderModule and the instances bound through the builder.
 */
@Component(
  dependencies = [AppComponent::class],
  modules = [EditStockChainOrderModule::class])
/**
 * Providers marked with this scope in EditStockChainOrderModule give one shared instance per built
 * component, so one presenter's graph reuses the same SettingsDefaults and
 * StockChainOrderRequestBuilder.
 */
@EditStockBaseScope
internal interface EditStockChainOrderComponent {

  fun get(): EditStockChainOrderPresenter

  @Component.Builder
  interface Builder : Converter<Builder, EditStockChainOrderComponent> {
    @BindsInstance fun setView(view: EditStockChainOrderView): Builder
    @BindsInstance fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder
    @BindsInstance fun setChainOrderItem(item: ChainOrderItem): Builder
    /**
     * Only this binding is nullable, so an edit can start without a daily order; the other four
     * bindings are non-null types.
     */
    @BindsInstance fun setDailyOrder(dailyOrder: TebStockDailyOrder?): Builder
    @BindsInstance fun setStockDetail(stockDetail: OrderSource): Builder
  }
}
