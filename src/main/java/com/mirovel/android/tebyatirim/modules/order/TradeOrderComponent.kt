/*
 * Declares a component that supplies an OrderPresenter, together with a builder. Each builder
 * setter returns the builder, so calls chain. The builder extends Converter, typed from the
 * builder to TradeOrderComponent.
 */
package com.mirovel.android.tebyatirim.modules.order

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.Converter

interface TradeOrderComponent {
  fun get(): OrderPresenter

  interface TradeOrderComponentBuilder : Converter<TradeOrderComponentBuilder, TradeOrderComponent> {
    fun setSymbol(symbol: Symbol?): TradeOrderComponentBuilder

    /**
     * Takes the buy or sell side, despite its name, and returns the builder.
     */
    fun convert(buySellType: BuySellType): TradeOrderComponentBuilder

    /**
     * This builder takes the OrderView interface, where OrderComponent's builder takes a
     * StockOrderView.
     */
    fun setView(view: OrderView): TradeOrderComponentBuilder

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): TradeOrderComponentBuilder

    fun setPrice(price: Double?): TradeOrderComponentBuilder

    /**
     * The price text shown for the first contract (for example a depth level's price); may be null.
     */
    fun setPriceText(priceText: String?): TradeOrderComponentBuilder
  }
}
