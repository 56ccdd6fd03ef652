package com.mirovel.android.core.modulesportal.calendar.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A country of the economic calendar: its code (used for the flag and the filter) and its title.
 * UNDEFINED stands for "no country".
 */
public class CalendarSource implements Serializable {

    public static final CalendarSource UNDEFINED = new CalendarSource("", "");

    private final String code;
    private final String title;

    public CalendarSource(String code, String title) {
        this.code = code == null ? "" : code;
        this.title = title == null ? "" : title;
    }

    /**
     * Reads {code, name}.
     */
    public static CalendarSource createFromJSON(JSONObject json) {
        return new CalendarSource(json.optString("code", ""), json.optString("name", ""));
    }

    public String getCode() {
        return code;
    }

    public String title() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarSource && code.equals(((CalendarSource) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return title;
    }
}
