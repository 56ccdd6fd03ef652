package com.mirovel.android.core.configuration.model;

import org.json.JSONObject;

/**
 * A stock-market symbol of the trade symbol list (stocks and warrants).
 */
public class TradeStock extends TradeSymbol {

    public static final TradeStock EMPTY = new TradeStock();

    public TradeStock() {
    }

    public static TradeStock createFromJSON(JSONObject json) {
        TradeStock stock = new TradeStock();
        stock.fill(json);
        return stock;
    }

    public static boolean isEmpty(TradeStock stock) {
        return stock == null || stock.isEmpty();
    }
}
