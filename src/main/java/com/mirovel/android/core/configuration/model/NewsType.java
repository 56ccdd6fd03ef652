/*
 * Holds one news list of the research screen, read from JSON as a title plus two string lists. The
 * constructor swaps null lists for empty ones, and the strings helper turns a missing JSON array
 * into an empty list, so the getters never return null.
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A news list of the research screen: its title and the news sources and categories it shows.
 */
public class NewsType implements Serializable {

    private final String desc;
    private final List<String> sources;
    private final List<String> category;

    public NewsType(String desc, List<String> sources, List<String> category) {
        this.desc = desc == null ? "" : desc;
        // The given lists are kept as they are, not copied, so later changes by the caller show
        // through the getters.
        this.sources = sources == null ? new ArrayList<>() : sources;
        this.category = category == null ? new ArrayList<>() : category;
    }

    /**
     * Reads {desc, sources:[...], category:[...]}.
     */
    public static NewsType createFromJSON(JSONObject json) {
        // An absent "sources" or "category" array reaches strings as null and becomes an empty
        // list.
        return new NewsType(json.optString("desc", ""), strings(json.optJSONArray("sources")),
                strings(json.optJSONArray("category")));
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optString turns a number or other non-string item into its text form.
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getSources() {
        return sources;
    }

    public List<String> getCategory() {
        return category;
    }
}
