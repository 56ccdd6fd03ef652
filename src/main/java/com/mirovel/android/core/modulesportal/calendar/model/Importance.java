package com.mirovel.android.core.modulesportal.calendar.model;

/**
 * How much an economic calendar event may move the markets.
 */
public enum Importance {
    NONE(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    private final int value;

    Importance(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 1, 2 and 3 are LOW, MEDIUM and HIGH; anything else is NONE.
     */
    public static Importance fromValue(int value) {
        for (Importance importance : values()) {
            if (importance.value == value) {
                return importance;
            }
        }
        return NONE;
    }
}
