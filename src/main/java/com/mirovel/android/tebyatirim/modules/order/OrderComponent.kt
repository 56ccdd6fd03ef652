/*
 * Declares a component that hands out a StockOrderPresenter. It also declares a builder whose
 * setters each return the builder, so calls chain. The builder extends Converter, typed from the
 * builder to OrderComponent.
 */
package com.mirovel.android.tebyatirim.modules.order

import androidx.lifecycle.LifecycleOwner
import app.common.OrderSource
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.Converter

interface OrderComponent {
  fun get(): StockOrderPresenter

  interface OrderComponentBuilder : Converter<OrderComponentBuilder, OrderComponent> {
    fun setSymbol(symbol: Symbol?): OrderComponentBuilder

    /**
     * Takes the buy or sell side, despite its name, and returns the builder like the setters do.
     */
    fun convert(buySellType: BuySellType): OrderComponentBuilder

    fun setPrice(price: Double?): OrderComponentBuilder

    fun setViewModel(view: StockOrderView): OrderComponentBuilder

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): OrderComponentBuilder

    fun setAutoRefresh(enabled: Boolean): OrderComponentBuilder

    fun setNavigator(source: OrderSource): OrderComponentBuilder

    /**
     * Nullable, like the symbol and price, so a caller can pass no value.
     */
    fun setOrderCode(orderCode: String?): OrderComponentBuilder
  }
}
