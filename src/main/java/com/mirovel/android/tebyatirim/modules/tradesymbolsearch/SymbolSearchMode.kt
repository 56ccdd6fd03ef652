package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

/**
 * With TRADE_CONTRACT, loadCategories drops STOCK from the category list.
 */
enum class SymbolSearchMode {
    TRADE_SYMBOLS,
    /**
     * Sadece hisse arar
     */
    TRADE_STOCK,
    /**
     * Sadece sözleşme arar
     */
    TRADE_CONTRACT
}
