package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.Symbol;

/**
 * Ranks a symbol against an upper-cased search text (and, for a two-word text, its two words):
 * -1 when it does not match, otherwise a priority where a higher value sorts first.
 */
public interface PriorityComparator {
    int computePriority(String text, String[] words, Symbol symbol, Symbol underlying, Group group, int minLength);
}
