package com.mirovel.android.core.configuration.model;

/**
 * The market a symbol group belongs to: the stock exchange (BIST), derivatives (VIOP) or neither.
 */
public enum GroupBase {
    BIST,
    VIOP,
    OTHER;

    /**
     * Maps the portal's base text ("BIST", "VIOP", case-insensitive) to a base; others are OTHER.
     */
    public static GroupBase fromValue(String value) {
        if (value != null) {
            for (GroupBase base : values()) {
                if (base.name().equalsIgnoreCase(value.trim())) {
                    return base;
                }
            }
        }
        return OTHER;
    }
}
