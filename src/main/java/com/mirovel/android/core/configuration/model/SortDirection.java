package com.mirovel.android.core.configuration.model;

/**
 * Sort order of a requested list; value is the text the services take.
 */
public enum SortDirection {
    ASCENDING("asc"),
    DESCENDING("desc");

    private final String value;

    SortDirection(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
