package com.mirovel.android.core.modulesportal.symbolsearch;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders a full symbol listing by the filter's sort type: by code, or by description with the code
 * breaking ties. Texts compare in Turkish order, case ignored.
 */
public class SymbolSortComparator implements Comparator<SymbolSearchItem> {

    public enum SortType {
        CODE,
        DESCRIPTION
    }

    private final Collator collator = Collator.getInstance(new Locale("tr", "TR"));
    private SortType sortType = SortType.CODE;

    public SymbolSortComparator() {
        collator.setStrength(Collator.SECONDARY);
    }

    /** null keeps the code order. */
    public void setSortType(SortType sortType) {
        this.sortType = sortType == null ? SortType.CODE : sortType;
    }

    public SortType getSortType() {
        return sortType;
    }

    @Override
    public int compare(SymbolSearchItem first, SymbolSearchItem second) {
        if (sortType == SortType.DESCRIPTION) {
            int byDescription = collator.compare(first.getDisplayDesc(), second.getDisplayDesc());
            if (byDescription != 0) {
                return byDescription;
            }
        }
        return collator.compare(code(first), code(second));
    }

    static String code(SymbolSearchItem item) {
        return item.getDisplayCode().isEmpty() ? item.getCode() : item.getDisplayCode();
    }
}
