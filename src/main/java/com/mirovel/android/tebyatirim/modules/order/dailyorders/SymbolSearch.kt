package com.mirovel.android.tebyatirim.modules.order.dailyorders

import com.mirovel.android.core.configuration.model.Symbol
import app.resources2.symbol.SymbolProperty

// Matches the symbol whose code followed by its serial code equals the given code.
fun SymbolProperty.searchSymbolPlusSerial(code: String): Symbol {
    // The first match in list order wins. No match returns Symbol.EMPTY, never null.
    return getSymbols().find { it.code + it.serialCode == code } ?: Symbol.EMPTY
}
