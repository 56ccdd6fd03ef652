/*
 * Maps SymbolCategory ordinals to case numbers, with STOCK as 1, WARRANT 2, OPTION 3 and
 * DERIVATIVE 4.
 */
package com.mirovel.android.tebyatirim.modules.tradesymbolsearch;

public final class SymbolTypeSwitchMap {
    public static final int[] symbolCategoryOrdinals;

    static {
        // One slot per constant, so any index lookup stays in range and any other category reads
        // 0.
        int[] ordinals = new int[SymbolCategory.values().length];
        ordinals[SymbolCategory.STOCK.ordinal()] = 1;
        ordinals[SymbolCategory.WARRANT.ordinal()] = 2;
        ordinals[SymbolCategory.OPTION.ordinal()] = 3;
        ordinals[SymbolCategory.DERIVATIVE.ordinal()] = 4;
        symbolCategoryOrdinals = ordinals;
    }
}
