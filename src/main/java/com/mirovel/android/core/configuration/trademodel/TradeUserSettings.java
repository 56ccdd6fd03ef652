/*
 * Stores a user's column settings: default columns, chosen columns and column field definitions.
 * The same JSON form serves direct use and storage through Stringify, where readFromStringify
 * parses the stored text and writeToStringify stores the toJSON text tagged as JSON. merge fills
 * empty column lists from other settings and swaps in their definitions.
 */
package com.mirovel.android.core.configuration.trademodel;

import com.mirovel.android.core.configuration.model.FieldDefinition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.android.base.common.collection.IndexedList;
import sdk.core.android.base.common.json.JsonSerializable;
import sdk.core.android.base.common.storage.Stringifiable;
import sdk.core.android.base.common.storage.Stringify;
import sdk.core.android.base.common.storage.StringifyType;

public class TradeUserSettings implements Stringifiable, JsonSerializable {

    // columns
    private List<String> defaults;
    private List<String> columns;

    // columnsConfig
    private IndexedList<FieldDefinition> columnDefinitions;

    /**
     * Starts with empty lists, so a fresh instance serializes to empty defaults and columns
     * without a columndefinitions key.
     */
    protected TradeUserSettings() {
        defaults = new ArrayList<>();
        columns = new ArrayList<>();
        columnDefinitions = new IndexedList<>(FieldDefinition.EMPTY);
    }

    public static TradeUserSettings fromJSONObject(JSONObject json) throws JSONException {
        TradeUserSettings settings = new TradeUserSettings();
        settings.fromJSON(json);
        return settings;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // Each list is rebuilt before reading, and a missing key leaves it empty instead of
        // keeping old entries.
        defaults = new ArrayList<>();
        if (json.has("defaults")) {
            JSONArray defaultsArray = json.getJSONArray("defaults");

            for (int i = 0; i < defaultsArray.length(); i++) {
                defaults.add(defaultsArray.getString(i));
            }

        }
        columns = new ArrayList<>();
        if (json.has("columns")) {
            JSONArray columnsArray = json.getJSONArray("columns");

            for (int i = 0; i < columnsArray.length(); i++) {
                columns.add(columnsArray.getString(i));
            }

        }
        columnDefinitions = new IndexedList<>(FieldDefinition.EMPTY);
        if (json.has("columndefinitions")) {
            JSONArray columnDefinitionsArray = json.getJSONArray("columndefinitions");
            for (int i = 0; i < columnDefinitionsArray.length(); i++) {
                columnDefinitions.add(FieldDefinition.createFromJSON(columnDefinitionsArray.getJSONObject(i)));
            }
        }
    }

    @Override
    public void readFromStringify(Stringify stringify) throws JSONException {
        // The stored value must be the text of a JSON object; new JSONObject throws JSONException
        // otherwise.
        fromJSON(new JSONObject(stringify.getValue()));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        final JSONArray defaultsArray = new JSONArray();
        final JSONArray columnsArray = new JSONArray();
        final JSONArray columnDefinitionsArray = new JSONArray();

        for (int i = 0; i < defaults.size(); i++) {
            defaultsArray.put(defaults.get(i));
        }

        for (int i = 0; i < columns.size(); i++) {
            columnsArray.put(columns.get(i));
        }

        json.put("defaults", defaultsArray);
        json.put("columns", columnsArray);

        // Unlike defaults and columns, the columndefinitions key is written only when there is at
        // least one definition; fromJSON reads a missing key as an empty list, so the round trip
        // still matches.
        if (columnDefinitions.size() > 0) {
            for (int i = 0; i < columnDefinitions.size(); i++) {
                columnDefinitionsArray.put(columnDefinitions.get(i).toJSON());
            }
            json.put("columndefinitions", columnDefinitionsArray);
        }
        return json;
    }

    @Override
    public Stringify writeToStringify() throws JSONException {
        return Stringify.create(StringifyType.JSON, 0, toJSON().toString());
    }

    /**
     * defaults and columns are appended into the existing lists only when those are empty, so a
     * list that already has entries keeps them; for example, columns [] with the other's [A] ends
     * as [A], while [B] stays [B].
     */
    public void merge(TradeUserSettings tradeUserSettings) {

        if (this.defaults == null || this.defaults.size() == 0) {
            this.defaults.addAll(tradeUserSettings.getDefaults());
        }

        if (this.columns == null || this.columns.size() == 0) {
            this.columns.addAll(tradeUserSettings.getColumns());
        }

        if (this.columnDefinitions == null) {
            this.columnDefinitions = new IndexedList<>(FieldDefinition.EMPTY);
        }

        // Column definitions are always replaced: the current ones are cleared and the other's
        // items are copied into this same list object.
        this.columnDefinitions.clear();

        this.columnDefinitions.addAll(tradeUserSettings.getColumnDefinitions().getItems());


    }

    public List<String> getDefaults() {
        return defaults;
    }

    public List<String> getColumns() {
        return columns;
    }

    public IndexedList<FieldDefinition> getColumnDefinitions() {
        return columnDefinitions;
    }
}
