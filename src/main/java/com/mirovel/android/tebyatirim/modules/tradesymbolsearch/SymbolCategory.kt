/*
 * Defines the four BIST instrument categories, each with a Turkish display label.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch

enum class SymbolCategory(val displayName: String) {
    STOCK("BIST Hisse Senetleri"),
    WARRANT("BIST Varantlar"),
    DERIVATIVE("BIST Vadeli İşlemler"),
    OPTION("BIST Opsiyonlar")
}
