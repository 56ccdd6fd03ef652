/*
 * Holds one trade profile read from JSON: an id, a display name, a showMenu flag, string lists of
 * defaults, columns, status codes and details, and column field definitions. createFromJSON fills
 * a new instance through fromJSON, and toJSON writes the same keys back. getIndex exposes the id
 * so an IndexedList can find profiles by it. merge fills this profile's empty parts from another
 * profile.
 */
package com.mirovel.android.core.configuration.trademodel;

import com.mirovel.android.core.configuration.model.FieldDefinition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.android.base.common.collection.Indexable;
import sdk.core.android.base.common.collection.IndexedList;
import sdk.core.android.base.common.storage.model.BaseJsonModel;

public class TradeProfile extends BaseJsonModel implements Indexable {

    /**
     * Built by the private constructor without fromJSON, so its id, name and lists stay null until
     * something parses into it.
     */
    public static final TradeProfile EMPTY = new TradeProfile();

    private String id;
    private String name;
    private boolean showMenu;
    private List<String> defaults;
    private List<String> columns;
    private List<String> statusCodes;
    private List<String> details;

    private IndexedList<FieldDefinition> columnDefinitions;

    static {
        // forces SingletonMarker to be initialized with this class
        SingletonMarker marker = SingletonMarker.INSTANCE;
    }

    /**
     * Private, so within this class instances come only from createFromJSON or EMPTY.
     */
    private TradeProfile() {

    }

    public static TradeProfile createFromJSON(JSONObject json) throws JSONException {
        TradeProfile tradeProfile = new TradeProfile();
        tradeProfile.fromJSON(json);
        return tradeProfile;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {

        // Lists are recreated before parsing, so reparsing never appends to old values, and a
        // missing key leaves an empty list rather than null.
        defaults = new ArrayList<>();
        columns = new ArrayList<>();
        statusCodes = new ArrayList<>();
        details = new ArrayList<>();
        columnDefinitions = new IndexedList<>(FieldDefinition.EMPTY);

        // id is required, because getString throws JSONException when it is absent, while desc
        // falls back to an empty string.
        this.id = json.getString("id");
        this.name = json.optString("desc", "");
        // Without a showMenu key the flag is true only when the id is exactly "2"; for any other
        // id it is false.
        this.showMenu = json.optBoolean("showMenu", "2".equals(this.id));
        // Each array key is optional, but when present it must hold an array, since getJSONArray
        // throws otherwise.
        if (json.has("defaults")) {
            JSONArray defaultsArray = json.getJSONArray("defaults");
            for (int i = 0; i < defaultsArray.length(); i++) {
                defaults.add(defaultsArray.getString(i));
            }
        }
        if (json.has("columns")) {
            JSONArray columnsArray = json.getJSONArray("columns");
            for (int i = 0; i < columnsArray.length(); i++) {
                columns.add(columnsArray.getString(i));
            }
        }
        if (json.has("statusCodes")) {
            JSONArray statusCodesArray = json.getJSONArray("statusCodes");
            for (int i = 0; i < statusCodesArray.length(); i++) {
                statusCodes.add(statusCodesArray.getString(i));
            }
        }
        if (json.has("columndefinitions")) {
            JSONArray columnDefinitionsArray = json.getJSONArray("columndefinitions");
            for (int i = 0; i < columnDefinitionsArray.length(); i++) {
                columnDefinitions.add(FieldDefinition.createFromJSON(columnDefinitionsArray.getJSONObject(i)));
            }
        }
        if (json.has("details")) {
            JSONArray detailsArray = json.getJSONArray("details");
            for (int i = 0; i < detailsArray.length(); i++) {
                details.add(detailsArray.getString(i));
            }
        }

    }

    @Override
    public JSONObject toJSON() throws JSONException {

        // Every key fromJSON reads is written, even when a list is empty, and showMenu is always
        // stored, so reading the result back never falls to the id-based default.
        final JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("desc", name);
        json.put("showMenu", showMenu);

        // status codes
        final JSONArray statusCodesArray = new JSONArray();
        final JSONArray defaultsArray = new JSONArray();
        final JSONArray columnsArray = new JSONArray();
        final JSONArray detailsArray = new JSONArray();
        final JSONArray columnDefinitionsArray = new JSONArray();
        for (int i = 0; i < statusCodes.size(); i++) {
            statusCodesArray.put(statusCodes.get(i));
        }
        json.put("statusCodes", statusCodesArray);
        // column defaults
        for (int i = 0; i < defaults.size(); i++) {
            defaultsArray.put(defaults.get(i));
        }
        json.put("defaults", defaultsArray);
        // columns
        for (int i = 0; i < columns.size(); i++) {
            columnsArray.put(columns.get(i));
        }
        json.put("columns", columnsArray);

        // details
        for (int i = 0; i < details.size(); i++) {
            detailsArray.put(details.get(i));
        }
        json.put("details", detailsArray);
        // column definition array
        for (int i = 0; i < columnDefinitions.size(); i++) {
            columnDefinitionsArray.put(columnDefinitions.get(i).toJSON());
        }
        json.put("columndefinitions", columnDefinitionsArray);

        return json;

    }

    /**
     * The id serves as the lookup key, so TradeProfileList.getByName finds profiles by id.
     */
    @Override
    public String getIndex() {
        return id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getDefaults() {
        return defaults;
    }

    public List<String> getColumns() {
        return columns;
    }

    public List<String> getStatusCodes() {
        return statusCodes;
    }

    public List<String> getDetails() {
        return details;
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    /**
     * Text and list parts are taken from the other profile only where this one is null or empty;
     * for example, columns [] with the other's [A, B] becomes a new list [A, B], while columns [X]
     * stay [X].
     */
    public void merge(TradeProfile tradeProfile) {

        if (this.name == null || this.name.length() == 0) {
            this.name = tradeProfile.getName();
        }
        // showMenu is copied unconditionally, so the other profile's flag always wins.
        this.showMenu = tradeProfile.isShowMenu();
        if (this.defaults == null || this.defaults.size() == 0) {
            // A new list is made before copying, so later changes to the other profile's list do
            // not reach this one.
            this.defaults = new ArrayList<>();
            if (tradeProfile.getDefaults() != null) {
                this.defaults.addAll(tradeProfile.getDefaults());
            }
        }

        if (this.columns == null || this.columns.size() == 0) {
            this.columns = new ArrayList<>();
            if (tradeProfile.getColumns() != null) {
                this.columns.addAll(tradeProfile.getColumns());
            }
        }
        if (this.statusCodes == null || this.statusCodes.size() == 0) {
            this.statusCodes = new ArrayList<>();
            if (tradeProfile.getStatusCodes() != null) {
                this.statusCodes.addAll(tradeProfile.getStatusCodes());
            }
        }
        if (this.details == null || this.details.size() == 0) {
            this.details = new ArrayList<>();
            if (tradeProfile.getDetails() != null) {
                this.details.addAll(tradeProfile.getDetails());
            }
        }

        // Column definitions are always replaced: whatever this profile held is dropped and the
        // other's items are copied into a fresh list.
        this.columnDefinitions = new IndexedList<>(FieldDefinition.EMPTY);
        if (tradeProfile.getColumnDefinitions() != null) {
            this.columnDefinitions.addAll(tradeProfile.getColumnDefinitions().getItems());
        }

    }

    public IndexedList<FieldDefinition> getColumnDefinitions() {
        return columnDefinitions;
    }
}
