package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

import app.resources2.common.date.FDate
import com.mirovel.android.core.configuration.model.Symbol
import io.reactivex.Observable
import io.reactivex.Single

// The search's lists and results as properties, the form the search presenter reads them in.

val TradeSymbolSearchManager.searchResults: Observable<List<Symbol>>
    get() = getSearchResults()

val TradeSymbolSearchManager.expireDates: Single<List<FDate?>>
    get() = getExpireDates()

val TradeSymbolSearchManager.strikePrices: Single<List<Double?>>
    get() = getStrikePrices()

val TradeSymbolSearchManager.underlyingSecurities: Single<List<String?>>
    get() = getUnderlyingSecurities()

val TradeSymbolSearchManager.groups: Single<List<SymbolCategory?>>
    get() = getGroups()
