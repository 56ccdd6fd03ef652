package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.utilities.model.NameValue;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Whether the user's licence allows a module, the warning to show when it does not, and the
 * module's parameters (for example the first date a broker list may show).
 */
public class ModulePermission implements Serializable {

    public static final ModulePermission EMPTY = new ModulePermission(ModulePermissionType.UNKNOWN, false, "",
            Collections.<String, NameValue>emptyMap());

    private final ModulePermissionType type;
    private final boolean permitted;
    private final String warning;
    private final Map<String, NameValue> params;

    public ModulePermission(ModulePermissionType type, boolean permitted, String warning, Map<String, NameValue> params) {
        this.type = type == null ? ModulePermissionType.UNKNOWN : type;
        this.permitted = permitted;
        this.warning = warning == null ? "" : warning;
        this.params = params == null ? new LinkedHashMap<>() : params;
    }

    /**
     * Reads {type, permitted, warning, params:[{name, value}]}.
     */
    public static ModulePermission createFromJSON(JSONObject json) {
        Map<String, NameValue> params = new LinkedHashMap<>();
        JSONArray array = json.optJSONArray("params");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    String name = item.optString("name", "");
                    params.put(name, NameValue.create(name, item.optString("value", "")));
                }
            }
        }
        return new ModulePermission(ModulePermissionType.fromValue(json.optString("type", "")),
                json.optBoolean("permitted", false), json.optString("warning", ""), params);
    }

    public ModulePermissionType getType() {
        return type;
    }

    public boolean isPermitted() {
        return permitted;
    }

    /**
     * Whether the module is offered for the symbol at all: the licence listed it (permitted, or
     * not permitted with its warning). A permission the server did not send (EMPTY) is not shown.
     */
    public boolean isShow() {
        return type != ModulePermissionType.UNKNOWN;
    }

    public String getWarning() {
        return warning;
    }

    public Map<String, NameValue> getParams() {
        return params;
    }
}
