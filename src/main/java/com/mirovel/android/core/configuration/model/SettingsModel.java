package com.mirovel.android.core.configuration.model;

import org.json.JSONObject;

/**
 * General texts of the portal settings, such as the market data description shown under market
 * screens.
 */
public class SettingsModel {

    private final String description;

    public SettingsModel(String description) {
        this.description = description == null ? "" : description;
    }

    /**
     * Reads {description}.
     */
    public static SettingsModel createFromJSON(JSONObject json) {
        return new SettingsModel(json.optString("description", ""));
    }

    public String getDescription() {
        return description;
    }
}
