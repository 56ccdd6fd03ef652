package com.mirovel.android.core.modulesportal.symbolsearch;

import java.util.Comparator;

/**
 * Orders matched symbols best match first: by how they matched ({@link SymbolSearchItem.Kind}:
 * code start, code contains, description), then the shorter code (an exact code match comes before
 * longer codes that start with the query), then the code.
 */
public class SymbolMatchComparator implements Comparator<SymbolSearchItem> {

    @Override
    public int compare(SymbolSearchItem first, SymbolSearchItem second) {
        if (first.getKind() != second.getKind()) {
            return Integer.compare(first.getKind(), second.getKind());
        }
        String firstCode = SymbolSortComparator.code(first);
        String secondCode = SymbolSortComparator.code(second);
        if (firstCode.length() != secondCode.length()) {
            return Integer.compare(firstCode.length(), secondCode.length());
        }
        return firstCode.compareTo(secondCode);
    }
}
