package com.mirovel.android.core.modulesportal.symboldetail.model;

import app.resources2.common.date.FDate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One point of a symbol's price history: when, and the (closing) price.
 */
public class HistoricalPoint implements Serializable {

    private final FDate date;
    private final double price;

    public HistoricalPoint(FDate date, double price) {
        this.date = date;
        this.price = price;
    }

    /**
     * Reads {d: unix millis, c: closing price}.
     */
    public static HistoricalPoint createFromJSON(JSONObject json) {
        double price = json.optDouble("c", 0.0);
        return new HistoricalPoint(FDate.fromMillis(json.optLong("d", 0L)), Double.isNaN(price) ? 0.0 : price);
    }

    /**
     * The points of a history array, in the order sent.
     */
    public static List<HistoricalPoint> createListFromJSON(JSONArray array) {
        List<HistoricalPoint> points = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    points.add(createFromJSON(item));
                }
            }
        }
        return points;
    }

    public FDate getDate() {
        return date;
    }

    public double getPrice() {
        return price;
    }
}
