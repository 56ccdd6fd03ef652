package com.mirovel.android.core.modulestrade.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sub accounts a trade user trades stocks and derivatives (VIOP) under, and the name of the
 * list.
 */
public class SubAccountList {

    public static final SubAccountList EMPTY = new SubAccountList();

    private String name = "";
    private AccountInfo stockAccount = AccountInfo.EMPTY;
    private AccountInfo viopAccount = AccountInfo.EMPTY;

    public SubAccountList() {
    }

    public SubAccountList(String name, AccountInfo stockAccount, AccountInfo viopAccount) {
        this.name = name == null ? "" : name;
        this.stockAccount = stockAccount == null ? AccountInfo.EMPTY : stockAccount;
        this.viopAccount = viopAccount == null ? AccountInfo.EMPTY : viopAccount;
    }

    /**
     * Reads {name, stockAccount:{...}, viopAccount:{...}}; null gives a new empty list (never the
     * shared EMPTY, which clear() must not change).
     */
    public static SubAccountList createFromJSON(JSONObject json) {
        if (json == null) {
            return new SubAccountList();
        }
        return new SubAccountList(json.optString("name", ""),
                AccountInfo.createFromJSON(json.optJSONObject("stockAccount")),
                AccountInfo.createFromJSON(json.optJSONObject("viopAccount")));
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("stockAccount", stockAccount.toJSON());
        json.put("viopAccount", viopAccount.toJSON());
        return json;
    }

    public static boolean isNullOrEmpty(SubAccountList list) {
        return list == null || list.isEmpty();
    }

    public boolean isEmpty() {
        return AccountInfoUtils.isEmpty(stockAccount) && AccountInfoUtils.isEmpty(viopAccount);
    }

    /**
     * Drops both sub accounts and the name. EMPTY stays as it is.
     */
    public void clear() {
        if (this == EMPTY) {
            return;
        }
        name = "";
        stockAccount = AccountInfo.EMPTY;
        viopAccount = AccountInfo.EMPTY;
    }

    public String getName() {
        return name;
    }

    public AccountInfo getStockAccount() {
        return stockAccount;
    }

    public AccountInfo getViopAccount() {
        return viopAccount;
    }
}
