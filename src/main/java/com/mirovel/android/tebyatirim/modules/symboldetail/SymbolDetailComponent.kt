/*
 * Declares a component that yields a SymbolDetailNewsPresenter, built by a fluent Builder that
 * takes a symbol, view and lifecycle owner.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import com.mirovel.android.core.configuration.model.Symbol

interface SymbolDetailComponent {

    fun get(): SymbolDetailNewsPresenter

    interface Builder : com.mirovel.android.tebyatirim.config.Converter<Builder, SymbolDetailComponent> {
        fun setSymbol(symbol: Symbol): Builder
        fun setModule(module: SymbolDetailNewsView): Builder
        fun setLifecycleOwner(lifecycleOwner: androidx.lifecycle.LifecycleOwner): Builder
    }
}
