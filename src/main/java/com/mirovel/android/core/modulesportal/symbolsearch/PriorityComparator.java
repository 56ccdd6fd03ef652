package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.Symbol;

/**
 * Ranks a symbol against an upper-cased search text (and, for a two-word text, its two words):
 * -1 when it does not match, otherwise a priority where a higher value sorts first.
 */
public interface PriorityComparator {
    int computePriority(String text, String[] words, Symbol symbol, Symbol underlying, Group group, int minLength);

    /**
     * How the symbol matched, as a {@link SymbolSearchItem.Kind} value: NONE when it does not,
     * CODE_START for the code or the underlying's code (priority 60 and up), CODE_CONTAINS for a
     * text inside the code (40), DESCRIPTION for the description (below 40).
     */
    default int match(String text, String[] words, Symbol symbol, Symbol underlying, Group group, int minLength) {
        int priority = computePriority(text, words, symbol, underlying, group, minLength);
        if (priority < 0) {
            return SymbolSearchItem.Kind.NONE.getValue();
        }
        if (priority >= 60) {
            return SymbolSearchItem.Kind.CODE_START.getValue();
        }
        if (priority >= 40) {
            return SymbolSearchItem.Kind.CODE_CONTAINS.getValue();
        }
        return SymbolSearchItem.Kind.DESCRIPTION.getValue();
    }
}
