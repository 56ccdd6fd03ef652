package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.Symbol;

import app.core.base.common.util.text.TurkishLocale;

/**
 * Ranks by where the text is found: the exact code (100), the start of the code (80), the exact
 * or starting code of the underlying (70 / 60), inside the code (40), the start of the
 * description (30) or inside it (20). With two words each word must be found in the code, the
 * underlying or the description, and the lower of the two ranks counts. A text shorter than
 * minLength matches nothing.
 */
public class DefaultPriorityComparator implements PriorityComparator {

    @Override
    public int computePriority(String text, String[] words, Symbol symbol, Symbol underlying, Group group, int minLength) {
        if (text == null || text.trim().length() < Math.max(1, minLength) || Symbol.isEmpty(symbol)) {
            return -1;
        }
        if (words != null && words.length > 1) {
            int lowest = Integer.MAX_VALUE;
            for (String word : words) {
                int rank = rank(word, symbol, underlying);
                if (rank < 0) {
                    return -1;
                }
                lowest = Math.min(lowest, rank);
            }
            return lowest;
        }
        return rank(text, symbol, underlying);
    }

    private static int rank(String text, Symbol symbol, Symbol underlying) {
        if (text == null || text.isEmpty()) {
            return -1;
        }
        String query = upper(text);
        String code = upper(symbol.getDisplayCode().isEmpty() ? symbol.getCode() : symbol.getDisplayCode());
        if (code.equals(query)) {
            return 100;
        }
        if (code.startsWith(query)) {
            return 80;
        }
        if (!Symbol.isEmpty(underlying)) {
            String underlyingCode = upper(underlying.getCode());
            if (underlyingCode.equals(query)) {
                return 70;
            }
            if (underlyingCode.startsWith(query)) {
                return 60;
            }
        }
        if (code.contains(query)) {
            return 40;
        }
        String description = upper(symbol.getDisplayDesc());
        if (description.startsWith(query)) {
            return 30;
        }
        if (description.contains(query)) {
            return 20;
        }
        return -1;
    }

    private static String upper(String text) {
        String upper = TurkishLocale.INSTANCE.upperCase(text == null ? "" : text);
        return upper == null ? "" : upper;
    }
}
