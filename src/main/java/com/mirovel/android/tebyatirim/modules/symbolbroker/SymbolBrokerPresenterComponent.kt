/*
 * Declares a component that hands out a SymbolBrokerTabPresenter through get, plus a builder whose
 * setters each return the builder, so the symbol, trade side, view, date range and lifecycle owner
 * can be chained before it converts to the component.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import androidx.lifecycle.LifecycleOwner
import app.resources2.common.date.FDate
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.Converter

interface SymbolBrokerPresenterComponent {
    fun get(): SymbolBrokerTabPresenter

    /**
     * Converter is typed with this builder as source and the component as its result.
     */
    interface SymbolBrokerPresenterComponentBuilder : Converter<SymbolBrokerPresenterComponentBuilder, SymbolBrokerPresenterComponent> {
        fun setSymbol(symbol: Symbol): SymbolBrokerPresenterComponentBuilder
        fun setBuySellType(buySellType: TradeSide): SymbolBrokerPresenterComponentBuilder
        fun setViewable(viewable: SymbolBrokerTabView): SymbolBrokerPresenterComponentBuilder
        fun setStartDate(startDate: FDate): SymbolBrokerPresenterComponentBuilder
        fun setEndDate(endDate: FDate): SymbolBrokerPresenterComponentBuilder
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): SymbolBrokerPresenterComponentBuilder
    }
}
