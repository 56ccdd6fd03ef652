/*
 * Builds the objects behind the trade symbol search: a repository reading from SymbolProperty, a
 * default priority comparator, and a manager that combines them with the portal and symbol
 * properties.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

import app.resources2.property.PortalProperty
import app.resources2.symbol.SymbolProperty
import com.mirovel.android.core.modulesportal.symbolsearch.DefaultPriorityComparator
import com.mirovel.android.core.modulesportal.symbolsearch.PriorityComparator

class SymbolSearchModule {

    fun provideInteractor(
            portalProperty: PortalProperty,
            symbolProperty: SymbolProperty,
            symbolListRxAdapter: TradeSymbolRepository,
            priorityComparator: PriorityComparator
    ): TradeSymbolSearchManager {
        // The manager always starts in TRADE_SYMBOLS mode; SymbolSearchPresenter switches it only
        // when it is given a non-null mode.
        return TradeSymbolSearchManager(SymbolSearchMode.TRADE_SYMBOLS, portalProperty, symbolProperty, symbolListRxAdapter, priorityComparator)
    }

    fun providePriorityComparator(): PriorityComparator {
        return DefaultPriorityComparator()
    }

    fun provideSymbolListRxAdapter(symbolProperty: SymbolProperty): TradeSymbolRepository {
        return TradeSymbolRepository(symbolProperty)
    }

}
