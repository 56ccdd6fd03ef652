/*
 * Holds a trade account's stocks as a plain ArrayList. createFromJSON turns each object element of
 * a JSON array into a TradeStock, and filter copies the accepted stocks into a new list without
 * changing the source.
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Predicate;

/**
 * The stocks of a trade account's symbol list.
 */
public class TradeStockList extends ArrayList<TradeStock> {

    public TradeStockList() {
    }

    public TradeStockList(Collection<? extends TradeStock> items) {
        super(items);
    }

    public static TradeStockList createFromJSON(JSONArray array) {
        TradeStockList list = new TradeStockList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Null and non-object entries are skipped, so a position in this list can differ
                // from the same stock's index in the array.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(TradeStock.createFromJSON(item));
                }
            }
        }
        return list;
    }

    /**
     * A new list with the stocks the predicate accepts, in the same order.
     */
    public static TradeStockList filter(TradeStockList source, Predicate<TradeStock> predicate) {
        TradeStockList result = new TradeStockList();
        // A null source gives an empty list, and the predicate is then never called.
        if (source != null) {
            for (TradeStock stock : source) {
                if (predicate.test(stock)) {
                    result.add(stock);
                }
            }
        }
        return result;
    }
}
