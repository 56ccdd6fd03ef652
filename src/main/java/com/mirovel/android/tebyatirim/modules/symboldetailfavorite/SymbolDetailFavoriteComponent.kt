package com.mirovel.android.tebyatirim.modules.symboldetailfavorite

import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.Converter

/**
 * Describes how the presenter is put together: the Module builder takes the view and the symbol,
 * converts into this component, and get returns the presenter.
 */
interface SymbolDetailFavoriteComponent {

    // Builder of the component.
    interface Module : Converter<Module, SymbolDetailFavoriteComponent> {

        fun view(view: SymbolDetailFavoriteView): Module

        fun symbol(symbol: Symbol?): Module
    }

    fun get(): SymbolDetailFavoritePresenter
}
