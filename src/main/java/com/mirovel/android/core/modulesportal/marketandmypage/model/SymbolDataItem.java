package com.mirovel.android.core.modulesportal.marketandmypage.model;

import app.resources2.type.MessageType;

import com.mirovel.android.core.configuration.model.Symbol;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A symbol of a market or watch list with its live data fields, keyed by the market data field
 * codes (las last, pdd daily change %, ddi daily change, buy, sel, bpt/spt depth amounts, tim
 * last update time). Values are kept as the server's display text.
 */
public class SymbolDataItem extends Symbol {

    public static final SymbolDataItem EMPTY = new SymbolDataItem(Symbol.EMPTY);

    private final Map<String, String> data = new LinkedHashMap<>();
    private boolean updated;

    public SymbolDataItem(Symbol symbol) {
        super(symbol);
    }

    /**
     * The item of symbol with the fields of one data object.
     */
    public static SymbolDataItem createFromJSON(Symbol symbol, JSONObject json) {
        SymbolDataItem item = new SymbolDataItem(symbol);
        item.putAll(json);
        return item;
    }

    private void putAll(JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            data.put(key, json.optString(key, ""));
        }
    }

    /**
     * Merges a later data object; the item counts as updated when a value changed.
     */
    public void update(JSONObject json) {
        Map<String, String> before = new LinkedHashMap<>(data);
        putAll(json);
        updated = !before.equals(data);
    }

    /**
     * The field's text, or "" when the item has no such field.
     */
    public String getData(String key) {
        String value = data.get(key);
        return value == null ? "" : value;
    }

    public Map<String, String> getDataMap() {
        return data;
    }

    public boolean isUpdated() {
        return updated;
    }

    public String getLastUpdate() {
        return getData("tim");
    }

    public String getPercentageDailyDifference() {
        return getData("pdd");
    }

    /**
     * The daily change in percent as a number; 0 when absent or unreadable.
     */
    public double getDailyChange() {
        return parse(getData("pdd"));
    }

    public MessageType getDailyChangeDirection() {
        double change = getDailyChange();
        return change > 0 ? MessageType.POSITIVE : change < 0 ? MessageType.NEGATIVE : MessageType.NEUTRAL;
    }

    /**
     * Reads "1.234,56" (Turkish) as well as "1234.56"; unreadable text gives 0.
     */
    public static double parse(String text) {
        if (text == null) {
            return 0.0;
        }
        String t = text.replace("%", "").trim();
        if (t.isEmpty()) {
            return 0.0;
        }
        if (t.indexOf(',') >= 0) {
            t = t.replace(".", "").replace(',', '.');
        }
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
