/*
 * Declares the Dagger component that builds a ViopChainOrderEditor, with AppComponent as a
 * dependency and EditViopChainOrderModule for its services. The builder binds the view, the
 * lifecycle owner and a chain order item and daily order, either of which may be null.
 */
package com.mirovel.android.tebyatirim.modules.editchainorder.editviopchainorder

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.config.AppComponent
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder
import dagger.BindsInstance
import dagger.Component

@Component(
  dependencies = [AppComponent::class],
  modules = [EditViopChainOrderModule::class])
/**
 * This component has no scope annotation and neither do its module's providers, so each injection
 * creates a new TebViopOrderService and PortfolioRepository.
 */
internal interface EditViopChainOrderComponent {

  fun get(): ViopChainOrderEditor

  @Component.Builder
  interface Builder : Converter<Builder, EditViopChainOrderComponent> {
    @BindsInstance fun setView(view: EditViopChainOrderView): Builder
    @BindsInstance fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder
    /**
     * Unlike the stock builder, the chain order item is nullable here, so the editor must handle
     * starting without one.
     */
    @BindsInstance fun setChainOrderItem(item: ChainOrderItem?): Builder
    @BindsInstance fun setDailyOrder(dailyOrder: TebViopDailyOrder?): Builder
  }
}
