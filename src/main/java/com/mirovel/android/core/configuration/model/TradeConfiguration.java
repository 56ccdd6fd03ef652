package com.mirovel.android.core.configuration.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The contracts of a trade account's derivatives (VIOP) symbol list, as the trade view presenter
 * (QuotePresenter) loads them; the counterpart of {@link TradeStockList}.
 */
public class TradeConfiguration extends ArrayList<TradeContract> {

    public static TradeConfiguration createFromJSON(JSONArray array) {
        TradeConfiguration list = new TradeConfiguration();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(TradeContract.createFromJSON(item));
            }
        }
        return list;
    }
}
