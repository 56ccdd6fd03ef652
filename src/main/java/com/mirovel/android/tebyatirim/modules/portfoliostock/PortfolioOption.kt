/*
 * Lists the portfolio options, each carrying a fixed Turkish title string.
 */
package com.mirovel.android.tebyatirim.modules.portfoliostock

enum class PortfolioOption(val title: String) {
    TRANSACTION_LIMITS("Hisse Portföy Özet"),
    CASH_MOVEMENTS("Nakit Hareketleri"),
    GUARANTEES("VIOP İçin İşlem Limitleri"),
    DUMMY_DATA("Dummy Data");

}
