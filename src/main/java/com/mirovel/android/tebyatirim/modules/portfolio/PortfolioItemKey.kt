/*
 * Identifies a portfolio item by symbol, code and an optional trade menu type; toString uses the
 * label ItemCodeListAndType.
 */
package com.mirovel.android.tebyatirim.modules.portfolio

import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.modules.trademenu.model.TradeMenuType

data class PortfolioItemKey(
    val symbol: Symbol,
    val code: String,
    val type: TradeMenuType?
) {
    override fun toString(): String {
        return "ItemCodeListAndType(symbol=$symbol, code=$code, type=$type)"
    }
}
