/*
 * Builds SymbolBrokerDatePresenter instances. The Builder takes the view, the module permission
 * and the symbol, which are three of the presenter's constructor arguments, and is itself a
 * Converter to this factory.
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.Converter

interface SymbolBrokerPresenterFactory {

    fun get(): SymbolBrokerDatePresenter

    interface Builder : Converter<Builder, SymbolBrokerPresenterFactory> {

        fun setViewable(viewable: SymbolBrokerDateView): Builder

        fun setModulePermission(modulePermission: ModulePermission): Builder

        fun setSymbol(symbol: Symbol): Builder
    }
}
