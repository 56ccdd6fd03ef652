package com.mirovel.android.core.configuration.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A tradable or watchable symbol of the portal's symbol list. code is the exchange code,
 * mobileCode the id the market data services key it by, cloudCode the code of the cloud
 * services (news, history) and groupId the id of its {@link Group}.
 */
public class Symbol implements Serializable {

    public static final Symbol EMPTY = new Symbol();

    protected String code = "";
    protected String mobileCode = "";
    protected String cloudCode = "";
    protected String groupId = "";
    protected String serialCode = "";
    protected String underlyingSecurity = "";
    protected String displayCode = "";
    protected String displayDesc = "";
    protected int digitCount = 2;
    protected String marketCode = "";

    public Symbol() {
    }

    public Symbol(String code, String mobileCode, String displayDesc, int digitCount, String groupId,
                  String serialCode, String cloudCode, String underlyingSecurity) {
        this.code = nn(code);
        this.mobileCode = nn(mobileCode);
        this.displayDesc = nn(displayDesc);
        this.digitCount = digitCount;
        this.groupId = nn(groupId);
        this.serialCode = nn(serialCode);
        this.cloudCode = nn(cloudCode);
        this.underlyingSecurity = nn(underlyingSecurity);
        this.displayCode = this.code;
    }

    /**
     * A copy of another symbol's fields, for the models that extend a symbol with data.
     */
    protected Symbol(Symbol other) {
        if (other != null) {
            code = other.code;
            mobileCode = other.mobileCode;
            cloudCode = other.cloudCode;
            groupId = other.groupId;
            serialCode = other.serialCode;
            underlyingSecurity = other.underlyingSecurity;
            displayCode = other.displayCode;
            displayDesc = other.displayDesc;
            digitCount = other.digitCount;
            marketCode = other.marketCode;
        }
    }

    public static Symbol create(String code, String mobileCode, String displayDesc, int digitCount, String groupId,
                                String serialCode, String cloudCode, String underlyingSecurity) {
        return new Symbol(code, mobileCode, displayDesc, digitCount, groupId, serialCode, cloudCode, underlyingSecurity);
    }

    /**
     * Reads one entry of the symbol list: code, mobileCode, cloudCode, groupId, serialCode,
     * underlying, displayCode (defaults to code), desc, dco (digit count, default 2) and marketCode.
     */
    public static Symbol createFromJSON(JSONObject json) {
        Symbol symbol = new Symbol();
        symbol.fill(json);
        return symbol;
    }

    protected void fill(JSONObject json) {
        code = json.optString("code", "");
        mobileCode = json.optString("mobileCode", "");
        cloudCode = json.optString("cloudCode", "");
        groupId = json.optString("groupId", "");
        serialCode = json.optString("serialCode", "");
        underlyingSecurity = json.optString("underlying", "");
        displayCode = json.optString("displayCode", code);
        displayDesc = json.optString("desc", "");
        digitCount = json.optInt("dco", 2);
        marketCode = json.optString("marketCode", "");
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }

    public static boolean isEmpty(Symbol symbol) {
        return symbol == null || symbol.isEmpty();
    }

    public boolean isEmpty() {
        return this == EMPTY || code.isEmpty();
    }

    /**
     * A symbol of one of the derivatives (VIOP) groups.
     */
    public boolean isViop() {
        return Group.getById(groupId).getGroupBase() == GroupBase.VIOP;
    }

    public String getCode() {
        return code;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public String getCloudCode() {
        return cloudCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public String getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    public String getDisplayCode() {
        return displayCode;
    }

    public String getDisplayDesc() {
        return displayDesc;
    }

    public int getDigitCount() {
        return digitCount;
    }

    /**
     * The market (segment) code of the symbol ("marketCode" in the symbol list); its label is "sum_" + code.
     */
    public String getMarketCode() {
        return marketCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Symbol)) return false;
        Symbol other = (Symbol) o;
        return code.equals(other.code) && mobileCode.equals(other.mobileCode) && groupId.equals(other.groupId);
    }

    @Override
    public int hashCode() {
        return (code.hashCode() * 31 + mobileCode.hashCode()) * 31 + groupId.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
