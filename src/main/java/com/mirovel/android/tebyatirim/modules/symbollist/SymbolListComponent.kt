/*
 * Declares a component that supplies a SymbolListPresenter, with a Builder typed as a Converter
 * from builder to component. Each with-method returns the builder, so the lifecycle owner,
 * nullable market, view, auto-refresh flag and nullable search text can be chained.
 */
package com.mirovel.android.tebyatirim.modules.symbollist

import androidx.lifecycle.LifecycleOwner

import com.mirovel.android.core.configuration.model.Market
import com.mirovel.android.tebyatirim.config.Converter

interface SymbolListComponent {
    fun get(): SymbolListPresenter

    interface Builder : Converter<SymbolListComponent.Builder, SymbolListComponent> {
        fun withLifecycleOwner(lifecycleOwner: LifecycleOwner): SymbolListComponent.Builder
        fun withMarket(market: Market?): SymbolListComponent.Builder
        fun withDataSource(dataSource: SymbolListView): SymbolListComponent.Builder
        fun withAutoRefresh(autoRefresh: Boolean): SymbolListComponent.Builder
        fun withSearchText(filterText: String?): SymbolListComponent.Builder
    }
}
