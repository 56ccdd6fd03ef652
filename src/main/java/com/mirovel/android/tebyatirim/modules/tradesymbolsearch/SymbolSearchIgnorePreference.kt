/*
 * Describes which search fields a symbol query skips, where true means the field is ignored, so
 * the defaults ignore every field. The companion holds four fixed presets, and each one considers
 * more fields than the one before it: first category, then put/call and underlying, then maturity,
 * then strike price and query. Named accessors pick the preset for each list.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

data class SymbolSearchIgnorePreference(
        val ignoreCategory: Boolean = true,
        val ignorePutCall: Boolean = true,
        val ignoreUnderlyingSecurity: Boolean = true,
        val ignoreMaturity: Boolean = true,
        val ignoreStrikePrice: Boolean = true,
        val ignoreQuery: Boolean = true
) {
    companion object {

        /**
         * Unlike the default constructor, which ignores everything, this preset keeps the
         * category, so a list is still narrowed to one category.
         */
        val allButCategoryPreset = SymbolSearchIgnorePreference(
                ignoreCategory = false,
                ignorePutCall = true,
                ignoreUnderlyingSecurity = true,
                ignoreMaturity = true,
                ignoreStrikePrice = true,
                ignoreQuery = true
        )

        /**
         * Considers category, put/call and underlying only.
         */
        val maturityStrikeQueryPreset = SymbolSearchIgnorePreference(
                ignoreCategory = false,
                ignorePutCall = false,
                ignoreUnderlyingSecurity = false,
                ignoreMaturity = true,
                ignoreStrikePrice = true,
                ignoreQuery = true
        )

        /**
         * Adds maturity to the fields of the preset above.
         */
        val strikeAndQueryPreset = SymbolSearchIgnorePreference(
                ignoreCategory = false,
                ignorePutCall = false,
                ignoreUnderlyingSecurity = false,
                ignoreMaturity = false,
                ignoreStrikePrice = true,
                ignoreQuery = true
        )

        /**
         * Considers every field, including the typed query.
         */
        val nonePreset = SymbolSearchIgnorePreference(
                ignoreCategory = false,
                ignorePutCall = false,
                ignoreUnderlyingSecurity = false,
                ignoreMaturity = false,
                ignoreStrikePrice = false,
                ignoreQuery = false
        )

        /** For the strike price list: strike price and query are ignored. */
        fun strikePricePreset() = strikeAndQueryPreset

        /** For the underlying list: only the category is considered. */
        fun underlyingPreset() = allButCategoryPreset

        /** For the maturity list: maturity, strike price and query are ignored. */
        fun expireDatePreset() = maturityStrikeQueryPreset

        /** For the search results: every field is considered. */
        fun searchPreset() = nonePreset
    }

}
