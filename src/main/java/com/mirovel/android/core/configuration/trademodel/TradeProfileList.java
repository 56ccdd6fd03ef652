/*
 * Holds a list of TradeProfile objects read from a JSON array, indexed by profile id, and writes
 * them back as an array of profile objects. merge walks this list and merges each profile with the
 * one of the same id from another list.
 */
package com.mirovel.android.core.configuration.trademodel;

import org.json.JSONArray;
import org.json.JSONException;

import sdk.core.android.base.common.collection.IndexedList;
import app.resources2.model.json.base.BaseJsonArrayModel;

public class TradeProfileList extends BaseJsonArrayModel {

    private IndexedList<TradeProfile> items;

    private TradeProfileList() {

    }

    public static TradeProfileList fromJSONArray(JSONArray json) throws JSONException {
        TradeProfileList tradeProfileList = new TradeProfileList();
        tradeProfileList.fromJSON(json);
        return tradeProfileList;
    }

    @Override
    public void fromJSON(JSONArray array) throws JSONException {

        // A new list is started on each call, so reparsing replaces the items rather than
        // appending to them.
        items = new IndexedList<>(TradeProfile.EMPTY);

        for (int i = 0; i < array.length(); i++) {
            items.add(TradeProfile.createFromJSON(array.getJSONObject(i)));
        }

    }

    @Override
    public JSONArray toJSON() throws JSONException {

        final JSONArray array = new JSONArray();

        for (int i = 0; i < items.size(); i++) {
            array.put(items.get(i).toJSON());
        }

        return array;
    }

    /**
     * This list decides which profiles survive: profiles found only in the other list are not
     * added.
     */
    public void merge(TradeProfileList tradeProfileList) {

        TradeProfile item;
        for (int i = 0; i < this.items.size(); i++) {
            item = items.get(i);
            TradeProfile savedItem = tradeProfileList.getByName(item.getId());
            item.merge(savedItem);

        }
    }

    /**
     * Despite its name this looks up by id, the key TradeProfile.getIndex returns.
     */
    public TradeProfile getByName(String id) {
        return items.getByIndex(id);
    }

    public IndexedList<TradeProfile> getItems() {
        return items;
    }
}
