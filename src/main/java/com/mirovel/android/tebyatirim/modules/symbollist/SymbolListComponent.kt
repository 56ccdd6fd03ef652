package com.mirovel.android.tebyatirim.modules.symbollist

import androidx.lifecycle.LifecycleOwner

import com.mirovel.android.core.configuration.model.Market
import com.mirovel.android.tebyatirim.config.Converter

interface SymbolListComponent {
    fun get(): SymbolListPresenter

    /**
     * Each setter returns the builder for chaining. Market, data source and search text accept
     * null.
     */
    interface Builder : Converter<SymbolListComponent.Builder, SymbolListComponent> {
        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): SymbolListComponent.Builder
        fun setMarket(market: Market?): SymbolListComponent.Builder
        fun setDataSource(dataSource: SymbolListDataSource?): SymbolListComponent.Builder
        fun setAutoRefresh(autoRefresh: Boolean): SymbolListComponent.Builder
        fun setSearchText(filterText: String?): SymbolListComponent.Builder
    }
}
