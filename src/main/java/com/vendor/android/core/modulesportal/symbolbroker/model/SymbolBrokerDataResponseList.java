package com.vendor.android.core.modulesportal.symbolbroker.model;

import app.lib.core.data.api.broker.model.SymbolBrokerSingleData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a symbol's broker distribution list.
 */
public class SymbolBrokerDataResponseList {

    /**
     * The brokers of the page, in the order sent.
     */
    public static class SymbolBrokerData {
        private final List<SymbolBrokerSingleData> dataList;

        public SymbolBrokerData(List<SymbolBrokerSingleData> dataList) {
            this.dataList = dataList == null ? new ArrayList<>() : dataList;
        }

        public List<SymbolBrokerSingleData> getDataList() {
            return dataList;
        }
    }

    private final SymbolBrokerData symbolBrokerData;

    public SymbolBrokerDataResponseList(SymbolBrokerData symbolBrokerData) {
        this.symbolBrokerData = symbolBrokerData;
    }

    /**
     * Reads {data:[{...}]}.
     */
    public static SymbolBrokerDataResponseList createFromJSON(JSONObject json) {
        List<SymbolBrokerSingleData> list = new ArrayList<>();
        JSONArray array = json.optJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(SymbolBrokerSingleData.createFromJSON(item));
                }
            }
        }
        return new SymbolBrokerDataResponseList(new SymbolBrokerData(list));
    }

    public SymbolBrokerData getSymbolBrokerData() {
        return symbolBrokerData;
    }
}
