/*
 * Builds one calendar event from JSON, reading each field with a default so that no field is left
 * null, and reading the sub events by calling itself on each element of children. The date is kept
 * as unix millis and turned into an FDate only when asked for. The country is built from the
 * event's own code and name rather than looked up.
 */
package com.mirovel.android.core.modulesportal.calendar.model;

import app.resources2.common.date.FDate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One event of the economic calendar: when, where, what, how important, the actual, previous and
 * forecast values, the period the values belong to, an optional explanation and the sub events.
 */
public class CalendarEntity implements Serializable {

    private String id = "";
    private long dateMillis;
    private String event = "";
    private CalendarSource country = CalendarSource.UNDEFINED;
    private String countryName = "";
    private Importance importance = Importance.NONE;
    private String actual = "";
    private String previous = "";
    private String forecast = "";
    private String periodName = "";
    private String info = "";
    private ArrayList<CalendarEntity> childList = new ArrayList<>();

    public CalendarEntity() {
    }

    /**
     * Reads {id, date (unix millis), event, countryCode, countryName, importance (0-3), actual,
     * previous, forecast, periodName, info, children:[...]}.
     */
    public static CalendarEntity createFromJSON(JSONObject json) {
        CalendarEntity entity = new CalendarEntity();
        entity.id = json.optString("id", "");
        // A missing date is stored as 0.
        entity.dateMillis = json.optLong("date", 0L);
        entity.event = json.optString("event", "");
        entity.countryName = json.optString("countryName", "");
        // CalendarSource equality uses only the code, so two events with the same code but
        // different country names still compare equal.
        entity.country = new CalendarSource(json.optString("countryCode", ""), entity.countryName);
        // Values outside 0 to 3 fall back to NONE, for example 5 gives NONE.
        entity.importance = Importance.fromValue(json.optInt("importance", 0));
        entity.actual = json.optString("actual", "");
        entity.previous = json.optString("previous", "");
        entity.forecast = json.optString("forecast", "");
        entity.periodName = json.optString("periodName", "");
        entity.info = json.optString("info", "");
        // Each child is read by this same method, so children can have children of their own; null
        // and non-object entries are skipped.
        JSONArray children = json.optJSONArray("children");
        if (children != null) {
            for (int i = 0; i < children.length(); i++) {
                JSONObject child = children.optJSONObject(i);
                if (child != null) {
                    entity.childList.add(createFromJSON(child));
                }
            }
        }
        return entity;
    }

    public String getId() {
        return id;
    }

    /**
     * Builds a new FDate from the stored millis on every call.
     */
    public FDate getDate() {
        return FDate.fromMillis(dateMillis);
    }

    public String getEvent() {
        return event;
    }

    public CalendarSource getCountry() {
        return country;
    }

    public String getCountryName() {
        return countryName;
    }

    public Importance getImportance() {
        return importance;
    }

    public String getActual() {
        return actual;
    }

    public String getPrevious() {
        return previous;
    }

    public String getForecast() {
        return forecast;
    }

    public String getPeriodName() {
        return periodName;
    }

    public String getInfo() {
        return info;
    }

    /**
     * True only for a non-empty info; an absent info key is stored as "".
     */
    public boolean hasInfo() {
        return !info.isEmpty();
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public ArrayList<CalendarEntity> getChildList() {
        return childList;
    }

    public boolean hasChild() {
        return !childList.isEmpty();
    }
}
