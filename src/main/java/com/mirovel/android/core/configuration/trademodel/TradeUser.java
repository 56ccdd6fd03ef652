/*
 * Keeps a trade user's session: server cookie and token, sub accounts and login parameters.
 * toFxmlString turns this state, plus device details, into XML fields for a trade request, while
 * update and setToken take new values from server replies. toJSON and fromJSON store and restore
 * all of it except accountInfo.
 */
package com.mirovel.android.core.configuration.trademodel;

import com.mirovel.android.core.modulestrade.model.AccountInfo;
import com.mirovel.android.core.modulestrade.model.AccountInfoUtils;
import com.mirovel.android.core.modulestrade.model.MarketType;
import com.mirovel.android.core.modulestrade.model.SubAccountList;
import com.mirovel.android.core.modulestrade.model.data.ValueHolder;
import com.mirovel.android.core.utilities.fxml.XmlTags;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.android.base.common.network.NetworkUtils;
import sdk.core.android.base.common.storage.model.BaseJsonModel;
import app.resources2.util.text.SessionChecks;
import app.resources2.property.UserProperty;

public class TradeUser extends BaseJsonModel {

    /**
     * Built with the protected constructor, so it has an empty cookie and login parameters;
     * isNullOrEmpty treats it as no user.
     */
    public static final TradeUser EMPTY = new TradeUser();

    protected String cookie;
    protected String token;
    protected AccountInfo accountInfo;
    protected SubAccountList subAccountList;
    protected LoginParameters loginParameters;

    /**
     * token and accountInfo are left null here; fromJSON later sets token to an empty string when
     * the key is missing.
     */
    protected TradeUser() {
        cookie = "";
        subAccountList = SubAccountList.EMPTY;
        loginParameters = LoginParameters.create("", new HashMap<>());
    }

    public String toFxmlString(MarketType marketType, UserProperty userProperty) {

        StringBuilder sb = new StringBuilder();

        // Login parameters come first, then the sub account for the market, then session and
        // device fields.
        sb.append(loginParameters.toXmlString());

        // ALL and STOCK both send the stock account, VIOP sends the VIOP account, and any other
        // market type sends no subaccount or branchID; an account that AccountInfoUtils reports
        // empty is skipped as well.
        if (MarketType.ALL.equals(marketType) || MarketType.STOCK.equals(marketType)) {
            if (!AccountInfoUtils.isEmpty(getSubAccountList().getStockAccount())) {
                sb.append("<subaccount>");
                sb.append(getSubAccountList().getStockAccount().getSubAccount());
                sb.append("</subaccount>");

                sb.append("<branchID>");
                sb.append(getSubAccountList().getStockAccount().getBranchId());
                sb.append("</branchID>");
            }
        } else if (MarketType.VIOP.equals(marketType)) {
            if (!AccountInfoUtils.isEmpty(getSubAccountList().getViopAccount())) {
                sb.append("<subaccount>");
                sb.append(getSubAccountList().getViopAccount().getSubAccount());
                sb.append("</subaccount>");

                sb.append("<branchID>");
                sb.append(getSubAccountList().getViopAccount().getBranchId());
                sb.append("</branchID>");
            }
        }

        sb.append(XmlTags.tag("cookie", getCookie()));
        sb.append(XmlTags.tag("vendor", "ANDROID"));
        sb.append(XmlTags.tag("ip", NetworkUtils.getIpAddress()));
        sb.append(XmlTags.tag("deviceID", userProperty.getDeviceId()));
        sb.append(XmlTags.tag("deviceModel", android.os.Build.MANUFACTURER + " - " + android.os.Build.MODEL));
        sb.append(XmlTags.tag("deviceOSName", "ANDROID"));
        sb.append(XmlTags.tag("deviceOSVersion", android.os.Build.VERSION.RELEASE));
        // The token tag is left out while SessionChecks reports the token empty.
        if (!SessionChecks.isEmpty(token)) {
            sb.append(XmlTags.tag("token", token));
        }

        return sb.toString();
    }

    public String getCookie() {
        return cookie;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public String getAccountName() {
        // Prefers the account parameter and falls back to username when account is empty; for
        // example, an empty account with username " u1 " gives "u1". A null pick is returned as
        // null rather than trimmed.
        String accountName = SessionChecks.isEmpty(loginParameters.get("account")) ? loginParameters.get("username") : loginParameters.get("account");
        return accountName != null ? accountName.trim() : accountName;
    }

    public SubAccountList getSubAccountList() {
        return subAccountList;
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Only the login parameters count, so a user with a cookie but no login parameters is still
     * empty.
     */
    public boolean isEmpty() {
        return loginParameters.isEmpty();
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {

        this.cookie = json.optString("cookie", "");
        this.token = json.optString("token", "");
        this.subAccountList = SubAccountList.createFromJSON(json.optJSONObject("subAccountList"));
        this.loginParameters = LoginParameters.createFromJSON(json.optJSONObject("tradeUserLoginParameters"));

    }

    @Override
    public JSONObject toJSON() throws JSONException {

        final JSONObject json = new JSONObject();

        json.put("cookie", cookie);
        json.put("token", token);
        json.put("subAccountList", subAccountList.toJSON());
        json.put("tradeUserLoginParameters", loginParameters.toJSON());

        return json;
    }

    public void setToken(ValueHolder<?> response) {
        // A reply without a token leaves the stored token unchanged.
        if(SessionChecks.isNotEmpty((CharSequence) response.getToken())) {
            token = response.getToken();
        }
    }

    /**
     * Takes the session the trade server handed out with a reply: its cookie when the reply
     * carries one, and its token as {@link #setToken} does.
     */
    public void update(ValueHolder<?> response) {
        // Likewise a reply without a cookie keeps the current cookie.
        if (SessionChecks.isNotEmpty((CharSequence) response.getCookie())) {
            cookie = response.getCookie();
        }
        setToken(response);
    }

    public static boolean isNullOrEmpty(TradeUser tradeUser) {
        // True for null, for the shared EMPTY instance and for any user with no login parameters.
        return tradeUser == null || tradeUser == TradeUser.EMPTY || tradeUser.isEmpty();
    }

    public void reset(){
        cookie = "";
        subAccountList.clear();
        loginParameters.clear();
    }

}
