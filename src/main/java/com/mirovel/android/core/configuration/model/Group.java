package com.mirovel.android.core.configuration.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A symbol group of the portal configuration (for example the stock market or the derivatives
 * futures and options). The groups read by {@link #load(JSONArray)} are kept so that
 * {@link #getById(String)} finds them from anywhere.
 */
public class Group implements Serializable {

    public static final Group EMPTY = new Group("", "", GroupBase.OTHER);
    /** Derivatives futures group; id as in the portal's group list. */
    public static final Group VIOP_VADELI = new Group("201", "VİOP Vadeli", GroupBase.VIOP);
    /** Derivatives options group; id as in the portal's group list. */
    public static final Group VIOP_OPSIYON = new Group("202", "VİOP Opsiyon", GroupBase.VIOP);

    private static final Map<String, Group> GROUPS = Collections.synchronizedMap(new LinkedHashMap<>());

    static {
        GROUPS.put(VIOP_VADELI.id, VIOP_VADELI);
        GROUPS.put(VIOP_OPSIYON.id, VIOP_OPSIYON);
    }

    private final String id;
    private final String name;
    private final GroupBase groupBase;
    private boolean hasDetail = true;
    private NewsProperty newsProperty;

    public Group(String id, String name, GroupBase groupBase) {
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
        this.groupBase = groupBase == null ? GroupBase.OTHER : groupBase;
    }

    /**
     * Reads one group: id, name, base ("BIST"/"VIOP"), hasDetail (default true) and an optional
     * news object {sources:[...]}.
     */
    public static Group createFromJSON(JSONObject json) {
        Group group = new Group(json.optString("id", ""), json.optString("name", ""),
                GroupBase.fromValue(json.optString("base", "")));
        group.hasDetail = json.optBoolean("hasDetail", true);
        JSONObject news = json.optJSONObject("news");
        if (news != null) {
            group.newsProperty = NewsProperty.createFromJSON(news);
        }
        return group;
    }

    /**
     * Reads the portal's group list and registers every group for {@link #getById(String)}.
     */
    public static List<Group> load(JSONArray array) {
        List<Group> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                Group group = createFromJSON(item);
                result.add(group);
                GROUPS.put(group.id, group);
            }
        }
        return result;
    }

    /**
     * The registered group with this id, or EMPTY.
     */
    public static Group getById(String id) {
        Group group = id == null ? null : GROUPS.get(id);
        return group == null ? EMPTY : group;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public GroupBase getGroupBase() {
        return groupBase;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }

    public NewsProperty getNewsProperty() {
        return newsProperty;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Group && id.equals(((Group) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * The news sources shown for the symbols of a group.
     */
    public static class NewsProperty implements Serializable {
        private final List<String> sources = new ArrayList<>();

        public static NewsProperty createFromJSON(JSONObject json) {
            NewsProperty property = new NewsProperty();
            JSONArray array = json.optJSONArray("sources");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    property.sources.add(array.optString(i));
                }
            }
            return property;
        }

        public List<String> getSources() {
            return sources;
        }
    }
}
