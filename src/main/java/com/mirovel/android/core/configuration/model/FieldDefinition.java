package com.mirovel.android.core.configuration.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

import sdk.core.android.base.common.collection.Indexable;

/**
 * One column a list may show: the data key, the title, the kind of value and, for numbers, the
 * digit count (dco). Column lists find a definition by its key.
 */
public class FieldDefinition implements Indexable, Serializable {

    public static final FieldDefinition EMPTY = new FieldDefinition("", "", FieldType.STRING, 0);

    public enum FieldType {
        STRING,
        NUMBER,
        DATE;

        /**
         * "number"/"date" (any case) give NUMBER/DATE; anything else is STRING.
         */
        public static FieldType fromValue(String value) {
            if (value != null) {
                for (FieldType type : values()) {
                    if (type.name().equalsIgnoreCase(value.trim())) {
                        return type;
                    }
                }
            }
            return STRING;
        }
    }

    private final String key;
    private final String name;
    private final FieldType type;
    private final int dco;

    public FieldDefinition(String key, String name, FieldType type, int dco) {
        this.key = key == null ? "" : key;
        this.name = name == null ? "" : name;
        this.type = type == null ? FieldType.STRING : type;
        this.dco = dco;
    }

    /**
     * A text column.
     */
    public static FieldDefinition create(String key, String name) {
        return new FieldDefinition(key, name, FieldType.STRING, 0);
    }

    /**
     * Reads {key, name, type, dco}; dco defaults to 2.
     */
    public static FieldDefinition createFromJSON(JSONObject json) {
        return new FieldDefinition(json.optString("key", ""), json.optString("name", ""),
                FieldType.fromValue(json.optString("type", "")), json.optInt("dco", 2));
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("name", name);
        json.put("type", type.name().toLowerCase(java.util.Locale.ROOT));
        json.put("dco", dco);
        return json;
    }

    @Override
    public String getIndex() {
        return key;
    }

    public String getKey() {
        return key;
    }

    /** The field code a data request asks for: the key. */
    public String getValue() {
        return key;
    }

    public String getName() {
        return name;
    }

    public FieldType getType() {
        return type;
    }

    public int getDco() {
        return dco;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldDefinition && key.equals(((FieldDefinition) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
