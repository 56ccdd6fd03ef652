package com.vendor.android.core.modulesportal.symbolbroker.model;

import app.resources2.common.date.FDate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The days for which broker distribution data exists, oldest first.
 */
public class SymbolBrokerDateList {

    private final List<FDate> dates;

    public SymbolBrokerDateList(List<FDate> dates) {
        this.dates = dates == null ? new ArrayList<>() : dates;
    }

    /**
     * Reads {dates:[unix millis...]}.
     */
    public static SymbolBrokerDateList createFromJSON(JSONObject json) {
        List<FDate> dates = new ArrayList<>();
        JSONArray array = json.optJSONArray("dates");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                long millis = array.optLong(i, 0L);
                if (millis > 0) {
                    dates.add(FDate.fromMillis(millis));
                }
            }
        }
        return new SymbolBrokerDateList(dates);
    }

    public List<FDate> getDates() {
        return dates;
    }
}
