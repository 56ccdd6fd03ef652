package com.mirovel.android.core.modulesportal.balancesheetandincome.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a balance sheet, income statement or cash flow table: the item's description and
 * its value text.
 */
public class FinancialStatementEntity {

    private final String description;
    private final String value;

    public FinancialStatementEntity(String description, String value) {
        this.description = description == null ? "" : description;
        this.value = value == null ? "" : value;
    }

    /**
     * Reads {description, value}.
     */
    public static FinancialStatementEntity createFromJSON(JSONObject json) {
        return new FinancialStatementEntity(json.optString("description", ""), json.optString("value", ""));
    }

    /**
     * The rows of a statement array, in the order sent.
     */
    public static List<FinancialStatementEntity> createListFromJSON(JSONArray array) {
        List<FinancialStatementEntity> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(createFromJSON(item));
                }
            }
        }
        return list;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }
}
