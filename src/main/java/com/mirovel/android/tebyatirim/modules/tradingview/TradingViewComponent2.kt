/*
 * Declares a component that yields a TradingViewPresenter, built after the view and symbol are
 * given to its builder.
 */
package com.mirovel.android.tebyatirim.modules.tradingview

import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.Converter

interface TradingViewComponent2 {

    fun get(): TradingViewPresenter

    interface Builder : Converter<Builder, TradingViewComponent2> {
        fun setViewable(viewable: TradingViewView): Builder
        fun setSymbol(symbol: Symbol): Builder
    }
}
