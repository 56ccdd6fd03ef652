package com.mirovel.android.core.modulesportal.marketandmypage.model;

import com.mirovel.android.core.configuration.model.Symbol;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The reply of a market data request: the data of each asked symbol, in the order of the reply.
 */
public class SymbolDataResponse {

    private final List<SymbolDataItem> items;

    public SymbolDataResponse(List<SymbolDataItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    /**
     * Reads {data:[{code, <field codes>...}]}: each object belongs to the known symbol with that
     * code (cloud code). Objects of unknown symbols are left out.
     */
    public static SymbolDataResponse createFromJSON(JSONObject json, Map<String, Symbol> symbolsByCode) {
        List<SymbolDataItem> items = new ArrayList<>();
        JSONArray array = json.optJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    Symbol symbol = symbolsByCode.get(object.optString("code", ""));
                    if (symbol != null) {
                        items.add(SymbolDataItem.createFromJSON(symbol, object));
                    }
                }
            }
        }
        return new SymbolDataResponse(items);
    }

    public List<SymbolDataItem> getItems() {
        return items;
    }
}
