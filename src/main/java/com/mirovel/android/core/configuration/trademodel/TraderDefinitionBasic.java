/*
 * Describes one trader: ids, display name, icon addresses, web login settings, trade server
 * address and a checkRootBeforeLogin flag. Instances come either from create with explicit values
 * or from createFromJSON, which runs fromJSON and may then override the id and web login URL with
 * values from the current session. toJSON writes back the keys fromJSON reads, and isEmpty tells a
 * missing trader apart from a real one.
 */
package com.mirovel.android.core.configuration.trademodel;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources2.MirovelCore;
import sdk.core.android.base.common.json.JsonSerializable;
import app.resources2.util.text.SessionChecks;

public class TraderDefinitionBasic implements JsonSerializable {

    public static TraderDefinitionBasic EMPTY = new TraderDefinitionBasic();
    protected String id;
    protected String secondaryId;
    protected String name;
    protected String iconURL;
    protected String listIconURL;
    protected boolean isWebLogin;
    // web loginle ilgili
    protected String webLoginUrl;
    protected String webLoginKey;
    protected String tradeURL;
    protected String tradeServerKey;
    protected boolean checkRootBeforeLogin;


    /**
     * Every string starts empty and both flags false, so EMPTY and any instance built here have no
     * null fields.
     */
    protected TraderDefinitionBasic() {
        id = "";
        secondaryId = "";
        name = "";
        iconURL = "";
        listIconURL = "";

        isWebLogin = false;
        webLoginUrl = "";
        webLoginKey = "";

        tradeURL = "";
        tradeServerKey = "";
        checkRootBeforeLogin = false;

    }


    /**
     * There is no webLoginKey parameter, so the key is set to the id, and isWebLogin is taken as
     * given rather than derived from webLoginUrl.
     */
    protected TraderDefinitionBasic(String id, String secondaryId, String name, String iconURL, String listIconURL, boolean isWebLogin, String webLoginUrl, String tradeURL, String tradeServerKey, boolean checkRootBeforeLogin) {
        this.id = id;
        this.secondaryId = secondaryId;
        this.name = name;
        this.iconURL = iconURL;
        this.listIconURL = listIconURL;
        this.isWebLogin = isWebLogin;
        this.webLoginUrl = webLoginUrl;
        this.webLoginKey = id;
        this.tradeURL = tradeURL;
        this.tradeServerKey = tradeServerKey;
        this.checkRootBeforeLogin = checkRootBeforeLogin;
    }


    public static TraderDefinitionBasic create(String id, String secondaryId, String name, String iconURL, String listIconURL, boolean isWebLogin, String webLoginUrl, String tradeURL, String tradeServerKey, boolean checkRootBeforeLogin) {
        return new TraderDefinitionBasic(id, secondaryId, name, iconURL, listIconURL, isWebLogin, webLoginUrl, tradeURL, tradeServerKey, checkRootBeforeLogin);
    }

    public static TraderDefinitionBasic createFromJSON(JSONObject json, boolean sessionDegerleriniOku) throws JSONException {
        TraderDefinitionBasic traderDefinitionBasic = new TraderDefinitionBasic();
        traderDefinitionBasic.fromJSON(json);

        // Session values apply only when the caller asks for them and session restore is enabled
        // in the config; an empty session value leaves the JSON value in place.
        if (sessionDegerleriniOku) {

            if (MirovelCore.getConfig().isSessionRestoreEnabled()) {
                final String varolanSessionId = MirovelCore.getSession().getTraderId();
                if (!SessionChecks.isEmpty(varolanSessionId)) {
                    // isWebLogin and webLoginKey were already set by fromJSON, so they still
                    // follow the JSON values after these overrides.
                    traderDefinitionBasic.id = varolanSessionId;
                }
            }

            if (MirovelCore.getConfig().isSessionRestoreEnabled()) {
                final String varolanSessionWebLoginUrl = MirovelCore.getSession().getWebLoginUrl();
                if (!SessionChecks.isEmpty(varolanSessionWebLoginUrl)) {
                    traderDefinitionBasic.webLoginUrl = varolanSessionWebLoginUrl;
                }
            }

        }
        return traderDefinitionBasic;
    }


    public static boolean isEmpty(TraderDefinitionBasic traderDefinitionBasic) {
        // A trader counts as empty when it is null, the EMPTY instance, or has a null or empty id.
        return traderDefinitionBasic == null || traderDefinitionBasic == EMPTY || traderDefinitionBasic.getId() == null || traderDefinitionBasic.getId().length() == 0;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // id and desc are required, as getString throws JSONException when either is missing;
        // every other key is optional and falls back to an empty string or 0.
        id = json.getString("id");
        secondaryId = json.optString("idn", "");
        name = json.getString("desc");
        iconURL = json.optString("banner", "");

        listIconURL = json.optString("listIcon", "");
        webLoginUrl = json.optString("webLoginURL", "");
        tradeURL = json.optString("tradeURL", "");
        tradeServerKey = json.optString("tradeServerKey", "");
        // Only the integer 1 turns the flag on; 0, 2 or a missing key all leave it false.
        checkRootBeforeLogin = json.optInt("checkRootBeforeLogin", 0) == 1;

        webLoginKey = SessionChecks.isNotEmpty((CharSequence) json.optString("webLoginKey", id)) ? json.optString("webLoginKey") : id;
        // Web login is on exactly when a web login URL was given.
        isWebLogin = webLoginUrl.length() != 0;

    }

    public String getIconURL() {
        return iconURL;
    }

    public String getId() {
        return id;
    }

    public String getListIconURL() {
        return listIconURL;
    }

    public String getName() {
        return name;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public String getTradeServerKey() {
        return tradeServerKey;
    }

    public String getTradeURL() {
        return tradeURL;
    }

    public String getWebLoginKey() {
        return webLoginKey;
    }

    public String getWebLoginUrl() {
        return webLoginUrl;
    }

    public boolean isCheckRootBeforeLogin() {
        return checkRootBeforeLogin;
    }

    public boolean isWebLogin() {
        return isWebLogin;
    }

    @Override
    public JSONObject toJSON() throws JSONException {

        JSONObject json = new JSONObject();

        // isWebLogin is not written, since fromJSON derives it from webLoginURL, and
        // checkRootBeforeLogin goes out as 1 or 0 to match the way fromJSON reads it.
        json.put("id", id);
        json.put("idn", secondaryId);
        json.put("desc", name);
        json.put("banner", iconURL);
        json.put("listIcon", listIconURL);
        json.put("webLoginURL", webLoginUrl);
        json.put("webLoginKey", webLoginKey);
        json.put("tradeURL", tradeURL);
        json.put("tradeServerKey", tradeServerKey);
        json.put("checkRootBeforeLogin", checkRootBeforeLogin ? 1 : 0);

        return json;

    }


}
