package com.mirovel.android.core.modulesportal.symboldetail.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One titled row of a symbol's detail data: the field key, its title, the value as shown and a
 * sub title (for example the date the value belongs to).
 */
public class SymbolDetailDataItem implements Serializable {

    private final String key;
    private final String name;
    private final String valueDisplay;
    private final String subTitle;

    public SymbolDetailDataItem(String key, String name, String valueDisplay, String subTitle) {
        this.key = key == null ? "" : key;
        this.name = name == null ? "" : name;
        this.valueDisplay = valueDisplay == null ? "" : valueDisplay;
        this.subTitle = subTitle == null ? "" : subTitle;
    }

    /**
     * Reads {key, name, value, subTitle}.
     */
    public static SymbolDetailDataItem createFromJSON(JSONObject json) {
        return new SymbolDetailDataItem(json.optString("key", ""), json.optString("name", ""),
                json.optString("value", ""), json.optString("subTitle", ""));
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValueDisplay() {
        return valueDisplay;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
