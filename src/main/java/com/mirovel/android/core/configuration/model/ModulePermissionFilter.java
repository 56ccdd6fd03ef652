package com.mirovel.android.core.configuration.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of a module permission that limits it to one symbol group and, when the list is not
 * empty, to the symbols of these serial codes.
 */
public class ModulePermissionFilter {

    private final String groupId;
    private final List<String> serialCodeList;

    public ModulePermissionFilter(String groupId, List<String> serialCodeList) {
        this.groupId = groupId == null ? "" : groupId;
        this.serialCodeList = serialCodeList == null ? new ArrayList<>() : serialCodeList;
    }

    /**
     * Reads {groupId, serialCodes:[...]}.
     */
    public static ModulePermissionFilter createFromJSON(JSONObject json) {
        List<String> codes = new ArrayList<>();
        JSONArray array = json.optJSONArray("serialCodes");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                codes.add(array.optString(i, ""));
            }
        }
        return new ModulePermissionFilter(json.optString("groupId", ""), codes);
    }

    public String getGroupId() {
        return groupId;
    }

    public List<String> getSerialCodeList() {
        return serialCodeList;
    }
}
