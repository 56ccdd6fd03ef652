/*
 * Defines the component that yields a SymbolDetailPresenter and the builder that supplies its
 * inputs.
 */
package com.mirovel.android.tebyatirim.modules.symboldetail

import androidx.lifecycle.LifecycleOwner
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.Converter

interface SymbolDetailActivityComponent {

    fun get(): SymbolDetailPresenter

    /**
     * Symbol and symbol code may be null. Its builder implementation fails in getSource when the
     * app component, view or lifecycle owner was never set.
     */
    interface SymbolDetailComponentBuilder : Converter<SymbolDetailComponentBuilder, SymbolDetailActivityComponent> {

        fun setView(view: SymbolDetailActivityView): SymbolDetailComponentBuilder

        fun setSymbol(symbol: Symbol?): SymbolDetailComponentBuilder

        fun setSymbolCode(symbolCode: String?): SymbolDetailComponentBuilder

        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): SymbolDetailComponentBuilder
    }
}
