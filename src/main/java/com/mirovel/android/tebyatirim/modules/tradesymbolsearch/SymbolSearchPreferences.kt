/*
 * Holds the mutable filter choices of a symbol search, each null when unset. The clear methods
 * reset the fields that depend on a broader choice and never touch category, so clearAll keeps the
 * chosen category.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

import app.resources2.common.date.FDate

data class SymbolSearchPreferences(
        var query: CharSequence? = null,
        var category: SymbolCategory? = null,
        var underlyingSecurity: String? = null,
        var maturity: FDate? = null,
        var strikePrice: Double? = null,
        var putOrCal: String? = null
) {
    fun clearAll() {
        underlyingSecurity = null
        maturity = null
        strikePrice = null
        putOrCal = null
        query = null
    }

    fun clearStrikePriceAndQuery() {
        strikePrice = null
        query = null
    }

    fun clearMaturityStrikePriceAndQuery() {
        maturity = null
        strikePrice = null
        query = null
    }

    fun clearQuery() {
        query = null
    }

    /**
     * Clears the same three fields as clearMaturityStrikePriceAndQuery.
     */
    fun resetMaturityStrikePriceAndQuery() {
        maturity = null
        strikePrice = null
        query = null
    }

}
