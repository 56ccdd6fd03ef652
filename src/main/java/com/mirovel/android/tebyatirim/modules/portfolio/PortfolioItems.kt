/*
 * Builds lookup keys from portfolio items and refreshes items in place from price data. For each
 * item, applySymbolData takes the first price object whose tke equals the item symbol's
 * mobileCode, or null when none matches, and passes it with the shared field list to
 * updateFromSymbol. It returns the same list it was given.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.modules.trademenu.model.TradeMenuType

fun List<TebPortfolioItem>.getCodeListAndType(): List<PortfolioItemKey> {
    return this
            .map {
                val product = it.product
                // The key carries the symbol and movable flag unchanged and derives the trade menu
                // type from the product keyword.
                return@map PortfolioItemKey(it.symbol, it.movable, TradeMenuType.findByKeyword(product))
            }
}

fun applySymbolData(list: List<TebPortfolioItem>,
                    symbols: List<TebPortfolioItem.SymbolLastPriceObject>,
                    symbolFields: List<SymbolDataItem>): List<TebPortfolioItem> {
    updateItemsWithSymbols(list, symbols, symbolFields)
    return list
}

private fun updateItemsWithSymbols(list: List<TebPortfolioItem>,
                                   symbols: List<TebPortfolioItem.SymbolLastPriceObject>,
                                   symbolFields: List<SymbolDataItem>): List<TebPortfolioItem> {
    list.forEach { portfolioItem ->
        portfolioItem.updateFromSymbol(
                symbols.firstOrNull { portfolioItem.symbol.mobileCode == it.tke },
                symbolFields
        )
    }
    return list
}
