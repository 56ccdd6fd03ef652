package com.mirovel.android.core.configuration.trademodel;

import com.mirovel.android.core.utilities.fxml.XmlTags;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values the trade user logged in with (for example "username", "account", "password"), kept
 * in the order given and sent at the head of every FXML trade request, one tag per value. The
 * trader id names the trader (broker) the values belong to.
 */
public class LoginParameters {

    private String traderId;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    protected LoginParameters(String traderId, Map<String, String> parameters) {
        this.traderId = traderId == null ? "" : traderId;
        if (parameters != null) {
            this.parameters.putAll(parameters);
        }
    }

    public static LoginParameters create(String traderId, Map<String, String> parameters) {
        return new LoginParameters(traderId, parameters);
    }

    /**
     * Reads {traderId, parameters:{key:value}}; null (nothing stored) gives empty parameters.
     */
    public static LoginParameters createFromJSON(JSONObject json) throws JSONException {
        Map<String, String> parameters = new LinkedHashMap<>();
        if (json == null) {
            return create("", parameters);
        }
        JSONObject values = json.optJSONObject("parameters");
        if (values != null) {
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                parameters.put(key, values.getString(key));
            }
        }
        return create(json.optString("traderId", ""), parameters);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject values = new JSONObject();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            values.put(entry.getKey(), entry.getValue());
        }
        JSONObject json = new JSONObject();
        json.put("traderId", traderId);
        json.put("parameters", values);
        return json;
    }

    /** Each value as {@code <key>value</key>}, in the order given. */
    public String toXmlString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            sb.append(XmlTags.tag(entry.getKey(), entry.getValue()));
        }
        return sb.toString();
    }

    /** The value of [key]; null when it was not given. */
    public String get(String key) {
        return parameters.get(key);
    }

    public String getTraderId() {
        return traderId;
    }

    public boolean isEmpty() {
        return parameters.isEmpty();
    }

    /** Drops the trader id and every value (logout). */
    public void clear() {
        traderId = "";
        parameters.clear();
    }
}
