/*
 * Holds one market entry of the portal's market list, read from JSON or built directly, with each
 * field turned to an empty string when null, so getters never return null. A market's identity is
 * its id alone: equals and hashCode use only the id, and isEmpty treats null or an empty id as no
 * market.
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A market of the portal's market list (a symbol list shown under one title).
 */
public class Market implements Serializable {

    /**
     * EMPTY has an empty id, so isEmpty reports it as empty, the same as null.
     */
    public static final Market EMPTY = new Market("", "", "", "");

    private final String id;
    private final String name;
    private final String shortDesc;
    private final String longDesc;

    public Market(String id, String name, String shortDesc, String longDesc) {
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
        this.shortDesc = shortDesc == null ? "" : shortDesc;
        this.longDesc = longDesc == null ? "" : longDesc;
    }

    /**
     * Reads {id, name, shortDesc, longDesc}; the descriptions default to the name.
     */
    public static Market createFromJSON(JSONObject json) {
        String name = json.optString("name", "");
        // A missing shortDesc or longDesc falls back to the name, so {id:"7", name:"Main"} gives
        // "Main" for both descriptions.
        return new Market(json.optString("id", ""), name, json.optString("shortDesc", name),
                json.optString("longDesc", name));
    }

    public static boolean isEmpty(Market market) {
        return market == null || market.id.isEmpty();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getLongDesc() {
        return longDesc;
    }

    @Override
    public boolean equals(Object o) {
        // Two markets with the same id are equal even when their names or descriptions differ, so
        // a set or map key treats them as one market.
        return o instanceof Market && id.equals(((Market) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
