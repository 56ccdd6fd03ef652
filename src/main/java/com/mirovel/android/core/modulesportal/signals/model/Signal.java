package com.mirovel.android.core.modulesportal.signals.model;

import android.content.Context;

import org.json.JSONObject;

/**
 * One signal of a symbol as the signals service sends it: the symbol's cloud code, the signal's
 * name and kind, its direction ("buy"/"sell"), value and date, and the whole object for the fields
 * a request asked for by name.
 */
public class Signal {
    private final String symbolCode;
    private final String name;
    private final String type;
    private final String direction;
    private final double value;
    private final String date;
    private final JSONObject json;

    Signal(String symbolCode, String name, String type, String direction, double value, String date, JSONObject json) {
        this.symbolCode = symbolCode;
        this.name = name;
        this.type = type;
        this.direction = direction;
        this.value = value;
        this.date = date;
        this.json = json;
    }

    /** Reads one signal object; a missing text is "", a missing value NaN. */
    public static Signal createFromJSON(Context context, JSONObject json) {
        return new Signal(json.optString("symbol", ""), json.optString("name", ""), json.optString("type", ""),
                json.optString("direction", ""), json.optDouble("value", Double.NaN), json.optString("date", ""), json);
    }

    public String getSymbolCode() {
        return symbolCode;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDirection() {
        return direction;
    }

    public double getValue() {
        return value;
    }

    public String getDate() {
        return date;
    }

    /** The text of a field of the signal object ("" when it is missing). */
    public String getField(String field) {
        return json.optString(field, "");
    }
}
