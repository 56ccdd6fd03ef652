/*
 * Holds one trade account read from and written to JSON with the same five keys, so a toJSON
 * result fed to createFromJSON gives back equal fields. The constructor turns each null text into
 * "" and a null list into a new empty one, so no getter returns null. The shared EMPTY is what
 * createFromJSON gives for null input.
 */
package com.mirovel.android.core.modulestrade.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A trade account: its code and name, the sub account and branch it is traded under, and the
 * serial codes of the stocks it may not trade.
 */
public class AccountInfo {

    /**
     * Shared empty account; AccountInfoUtils.isEmpty recognises it by identity as well as by its
     * empty sub account.
     */
    public static final AccountInfo EMPTY = new AccountInfo("", "", "", "", new ArrayList<>());

    private final String code;
    private final String name;
    private final String subAccount;
    private final String branchId;
    private final List<String> excludedSerialCodes;

    public AccountInfo(String code, String name, String subAccount, String branchId, List<String> excludedSerialCodes) {
        this.code = code == null ? "" : code;
        this.name = name == null ? "" : name;
        this.subAccount = subAccount == null ? "" : subAccount;
        this.branchId = branchId == null ? "" : branchId;
        // The list passed in is kept, not copied, so later changes by the caller show through
        // getExcludedSerialCodes.
        this.excludedSerialCodes = excludedSerialCodes == null ? new ArrayList<>() : excludedSerialCodes;
    }

    /**
     * Reads {code, name, subAccount, branchId, excludedSerialCodes:[...]}; null gives EMPTY.
     */
    public static AccountInfo createFromJSON(JSONObject json) {
        if (json == null) {
            return EMPTY;
        }
        List<String> excluded = new ArrayList<>();
        JSONArray array = json.optJSONArray("excludedSerialCodes");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // A missing entry becomes "" and is still added, unlike empty codes in
                // SearchSuggestions, which are skipped; a non-text entry such as 5 is kept as its
                // text "5".
                excluded.add(array.optString(i, ""));
            }
        }
        return new AccountInfo(json.optString("code", ""), json.optString("name", ""),
                json.optString("subAccount", ""), json.optString("branchId", ""), excluded);
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("name", name);
        json.put("subAccount", subAccount);
        json.put("branchId", branchId);
        // The codes are written in list order, which is the order createFromJSON reads them back
        // in.
        json.put("excludedSerialCodes", new JSONArray(excludedSerialCodes));
        return json;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSubAccount() {
        return subAccount;
    }

    public String getBranchId() {
        return branchId;
    }

    public List<String> getExcludedSerialCodes() {
        return excludedSerialCodes;
    }
}
