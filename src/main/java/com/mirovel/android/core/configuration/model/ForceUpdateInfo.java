package com.mirovel.android.core.configuration.model;

import org.json.JSONObject;

/**
 * An update notice of the app configuration: whether the update is required, the message, the
 * store link and the button texts (null when the configuration gives none).
 */
public class ForceUpdateInfo {

    private final boolean forceUpdate;
    private final String message;
    private final String storeLink;
    private final String positiveText;
    private final String negativeText;

    public ForceUpdateInfo(boolean forceUpdate, String message, String storeLink, String positiveText, String negativeText) {
        this.forceUpdate = forceUpdate;
        this.message = message == null ? "" : message;
        this.storeLink = storeLink == null ? "" : storeLink;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    /**
     * Reads {forceUpdate, message, storeLink, positiveText, negativeText}.
     */
    public static ForceUpdateInfo createFromJSON(JSONObject json) {
        return new ForceUpdateInfo(json.optBoolean("forceUpdate", false), json.optString("message", ""),
                json.optString("storeLink", ""), json.has("positiveText") ? json.optString("positiveText") : null,
                json.has("negativeText") ? json.optString("negativeText") : null);
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getMessage() {
        return message;
    }

    public String getStoreLink() {
        return storeLink;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }
}
