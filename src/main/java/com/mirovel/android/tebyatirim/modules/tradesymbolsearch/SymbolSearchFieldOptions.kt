/*
 * Turns stored symbol search preferences into the state of the search form: which extra filter
 * fields are visible for the chosen category, and what each field currently holds. fromPreferences
 * derives the four visibility flags from the category alone and copies the selections and the
 * query through unchanged. toString renders the result for logs.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

import app.resources2.common.date.FDate

data class SymbolSearchFieldOptions(
    val showPutCall: Boolean,
    val showUnderlyingSecurity: Boolean,
    val showMaturity: Boolean,
    val showStrikePrice: Boolean,
    val selectedCategory: SymbolCategory?,
    val selectedPutCall: String?,
    val selectedUnderlyingSecurity: String?,
    val selectedMaturity: FDate?,
    val selectedStrikePrice: Double?,
    val currentQuery: CharSequence?
) {


    override fun toString(): String {
        return "SymbolSearchFieldOptions(showOptionPutCall=$showPutCall, " +
            "showOptionUnderlyingSecurity=$showUnderlyingSecurity, " +
            "showOptionMaturity=$showMaturity, " +
            "showOptionStrikePrice=$showStrikePrice, " +
            "selectedCategory=$selectedCategory, " +
            "selectedPutCall=$selectedPutCall, " +
            "selectedUnderlyingSecurity=$selectedUnderlyingSecurity, " +
            "selectedMaturity=$selectedMaturity, " +
            "selectedStrikePrice=$selectedStrikePrice, " +
            "currentQuery=$currentQuery)"
    }

    companion object Factory {
        fun fromPreferences(preferences: SymbolSearchPreferences): SymbolSearchFieldOptions {
            // OPTION and WARRANT show put/call, underlying security, maturity and strike price,
            // and DERIVATIVE shows only underlying security; any other value, STOCK included,
            // shows none of the four.
            val showPutCall = preferences.category == SymbolCategory.OPTION || preferences.category == SymbolCategory.WARRANT
            val showUnderlyingSecurity = preferences.category == SymbolCategory.OPTION || preferences.category == SymbolCategory.WARRANT || preferences.category == SymbolCategory.DERIVATIVE
            val showMaturity = preferences.category == SymbolCategory.OPTION || preferences.category == SymbolCategory.WARRANT
            val showStrikePrice = preferences.category == SymbolCategory.OPTION || preferences.category == SymbolCategory.WARRANT
            // Selections are copied even when their field is hidden, so a stored strike price
            // still reaches the options for DERIVATIVE or STOCK.
            val selectedCategory = preferences.category
            val selectedStrikePrice = preferences.strikePrice
            val selectedMaturity = preferences.maturity
            val selectedPutcall = preferences.putOrCal
            val selectedUnderlyingSecurity = preferences.underlyingSecurity
            val currentQuery = preferences.query
            return SymbolSearchFieldOptions(showPutCall, showUnderlyingSecurity, showMaturity, showStrikePrice, selectedCategory, selectedPutcall, selectedUnderlyingSecurity, selectedMaturity, selectedStrikePrice, currentQuery)
        }
    }
}
