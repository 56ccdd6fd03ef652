package com.mirovel.android.core.configuration.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A market the symbol search can be limited to; an empty id means all symbols.
 */
public class SearchMarket implements Serializable {

    private final String id;
    private final String name;

    protected SearchMarket(String id, String name) {
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
    }

    public static SearchMarket create(String id, String name) {
        return new SearchMarket(id, name);
    }

    /**
     * Reads {id, name}.
     */
    public static SearchMarket createFromJSON(JSONObject json) {
        return new SearchMarket(json.optString("id", ""), json.optString("name", ""));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
