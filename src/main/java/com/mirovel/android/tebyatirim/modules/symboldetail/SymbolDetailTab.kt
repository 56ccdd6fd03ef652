package com.mirovel.android.tebyatirim.modules.symboldetail

/**
 * Declaration order sets ordinals, DEPTH 0 through AKD_ANALYSIS 7; reordering changes them.
 */
enum class SymbolDetailTab {
    DEPTH,
    FINANCIAL_RATES,
    RESEARCH,
    NEWS,
    FINANCIAL_STATEMENTS,
    PRICE_ANALYSIS,
    COMPANY_PROFILE,
    AKD_ANALYSIS
}
//0 derinlik
//1 finansal oranlar
//2 karneler
//3 haberler
//4 mali tablolar
//5 fiyat analizi
//6 sirket profili
//7 akd analizi
