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
    private double volume;

    public HistoricalPoint(FDate date, double price) {
        this.date = date;
        this.price = price;
    }

    public HistoricalPoint(FDate date, double price, double volume) {
        this(date, price);
        this.volume = volume;
    }

    /**
     * Reads {d: unix millis, c: closing price, v: volume (when asked for)}.
     */
    public static HistoricalPoint createFromJSON(JSONObject json) {
        double price = json.optDouble("c", 0.0);
        double volume = json.optDouble("v", 0.0);
        return new HistoricalPoint(FDate.fromMillis(json.optLong("d", 0L)), Double.isNaN(price) ? 0.0 : price,
                Double.isNaN(volume) ? 0.0 : volume);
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

    /** The traded volume of the point; 0 when the history was asked for without volume. */
    public double getVolume() {
        return volume;
    }
}
