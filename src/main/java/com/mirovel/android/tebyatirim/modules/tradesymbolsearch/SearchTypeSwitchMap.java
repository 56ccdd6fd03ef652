/*
 * Builds a table indexed by SymbolCategory ordinal that gives STOCK, WARRANT, OPTION and
 * DERIVATIVE the case numbers 1 to 4.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch;

public final class SearchTypeSwitchMap {
    public static final int[] symbolCategoryOrdinals;

    static {
        // Sized to all constants, so any other category reads 0.
        int[] ordinals = new int[SymbolCategory.values().length];
        ordinals[SymbolCategory.STOCK.ordinal()] = 1;
        ordinals[SymbolCategory.WARRANT.ordinal()] = 2;
        ordinals[SymbolCategory.OPTION.ordinal()] = 3;
        ordinals[SymbolCategory.DERIVATIVE.ordinal()] = 4;
        symbolCategoryOrdinals = ordinals;
    }
}
