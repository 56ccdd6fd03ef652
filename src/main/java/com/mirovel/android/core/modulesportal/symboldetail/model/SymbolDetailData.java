package com.mirovel.android.core.modulesportal.symboldetail.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One titled group of a symbol's detail data (for example the financial rates of a period): its
 * title, a sub title (the date or period the values belong to) and its rows.
 */
public class SymbolDetailData implements Serializable {

    private final String title;
    private final String subTitle;
    private final List<SymbolDetailDataItem> dataAsList = new ArrayList<>();

    public SymbolDetailData(String title, String subTitle) {
        this.title = title == null ? "" : title;
        this.subTitle = subTitle == null ? "" : subTitle;
    }

    /**
     * Reads {title, subTitle, items:[{key, name, value, subTitle}]}.
     */
    public static SymbolDetailData createFromJSON(JSONObject json) {
        SymbolDetailData data = new SymbolDetailData(json.optString("title", ""), json.optString("subTitle", ""));
        JSONArray items = json.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    data.dataAsList.add(SymbolDetailDataItem.createFromJSON(item));
                }
            }
        }
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<SymbolDetailDataItem> getDataAsList() {
        return dataAsList;
    }
}
