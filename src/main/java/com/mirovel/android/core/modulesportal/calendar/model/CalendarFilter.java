/*
 * Collects the parameters of one economic calendar request through setters that replace null with
 * the "all" value: UNDEFINED for the country and an empty list for the importances. The sort key
 * is one of the two string constants, date by default.
 */
package com.mirovel.android.core.modulesportal.calendar.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What an economic calendar request asks for: one country (none = all), the importance levels
 * (none = all), the date range and the order.
 */
public class CalendarFilter {

    public static final String SORT_BY_DATE = "date";
    public static final String SORT_BY_IMPORTANCE = "importance";

    /**
     * UNDEFINED means no single country, that is, all countries.
     */
    private CalendarSource country = CalendarSource.UNDEFINED;
    private final List<Importance> importances = new ArrayList<>();
    private String sort = SORT_BY_DATE;
    private long startMillis;
    private long endMillis;

    public void setCountry(CalendarSource country) {
        this.country = country == null ? CalendarSource.UNDEFINED : country;
    }

    public void clearCountry() {
        country = CalendarSource.UNDEFINED;
    }

    public CalendarSource getCountry() {
        return country;
    }

    /**
     * Asks for this importance level only (further levels can be added).
     */
    public void setImportance(Importance importance) {
        // Clearing first makes this a replace; a null importance leaves the list empty, which asks
        // for every level.
        importances.clear();
        addImportances(importance);
    }

    public void addImportances(Importance importance) {
        // Null and levels already present are ignored, so each level appears at most once, in the
        // order first added.
        if (importance != null && !importances.contains(importance)) {
            importances.add(importance);
        }
    }

    public List<Importance> getImportances() {
        return importances;
    }

    public void sortByDate() {
        sort = SORT_BY_DATE;
    }

    public void sortByImportance() {
        sort = SORT_BY_IMPORTANCE;
    }

    public String getSort() {
        return sort;
    }

    /**
     * Both bounds are stored as given; until this is called they stay 0.
     */
    public void setRange(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }
}
