/*
 * Declares how a symbol broker screen is assembled. The builder takes the symbol, view, lifecycle
 * owner, module permission and start and end dates, and each setter returns the builder so the
 * calls can be chained. The built component hands out the SymbolBrokerPresenter through get().
 */
package com.mirovel.android.tebyatirim.modules.symbolbroker

import androidx.lifecycle.LifecycleOwner
import app.resources2.common.date.FDate
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.config.Converter

interface SymbolBrokerComponent {
    interface SymbolBrokerComponentBuilder : Converter<SymbolBrokerComponentBuilder, SymbolBrokerComponent> {
        fun withSymbol(symbol: Symbol): SymbolBrokerComponentBuilder
        fun withView(view: SymbolBrokerView): SymbolBrokerComponentBuilder
        fun withLifecycleOwner(lifecycleOwner: LifecycleOwner): SymbolBrokerComponentBuilder
        fun withPermission(permission: ModulePermission): SymbolBrokerComponentBuilder
        fun withStartDate(startDate: FDate): SymbolBrokerComponentBuilder
        fun withEndDate(endDate: FDate): SymbolBrokerComponentBuilder
    }

    fun get(): SymbolBrokerPresenter
}
