package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Symbol;

/**
 * A symbol found by the symbol search, with the name of its group, whether it is in the user's
 * favourites, whether the search filter marks it (option) and how it matched (kind).
 */
public class SymbolSearchItem extends Symbol {

    public static final SymbolSearchItem EMPTY = new SymbolSearchItem(Symbol.EMPTY, "", false, false, Kind.NONE.getValue());

    /**
     * How a symbol matched a search: NONE is no match, LIST_ONLY a symbol listed without a query,
     * then a code that starts with the query, a code that contains it, a description that contains
     * it.
     */
    public enum Kind {
        NONE(0),
        LIST_ONLY(1),
        CODE_START(2),
        CODE_CONTAINS(3),
        DESCRIPTION(4);

        private final int value;

        Kind(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final String groupName;
    private final boolean favorite;
    private final boolean option;
    private final int kind;

    protected SymbolSearchItem(Symbol symbol, String groupName, boolean favorite, boolean option, int kind) {
        super(symbol);
        this.groupName = groupName == null ? "" : groupName;
        this.favorite = favorite;
        this.option = option;
        this.kind = kind;
    }

    public static SymbolSearchItem create(Symbol symbol, String groupName, boolean favorite, boolean option, int kind) {
        return new SymbolSearchItem(symbol, groupName, favorite, option, kind);
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isOption() {
        return option;
    }

    public int getKind() {
        return kind;
    }
}
