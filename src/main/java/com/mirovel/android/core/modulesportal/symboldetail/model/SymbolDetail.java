/*
 * Extends a Symbol with the parsed content of a detail response: a code-to-text map of market
 * fields, a list of titled detail groups, per-module permissions and a news flag. createFromJSON
 * fills all four from one JSON object. The getters then read the map with "" as the default,
 * except getBuyPrice and getSellPrice, which return null for an absent field. Permissions missing
 * from the response resolve to ModulePermission.EMPTY.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import app.resources2.type.MessageType;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModulePermissionType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The detail of a symbol: its data fields by market data code (las, buy, sel, ddi, pdd, low,
 * hig, vol, ...), the titled detail rows, whether it has news, and the module permissions the
 * licence gives for it.
 */
public class SymbolDetail extends Symbol {

    /**
     * Insertion-ordered, so iteration follows the order in which the keys came from the JSON
     * object.
     */
    private final Map<String, String> values = new LinkedHashMap<>();
    private final List<SymbolDetailData> symbolDetailDataList = new ArrayList<>();
    /**
     * Keyed by permission type, so it holds at most one permission per type.
     */
    private final Map<ModulePermissionType, ModulePermission> permissions = new EnumMap<>(ModulePermissionType.class);
    private boolean news;

    public SymbolDetail(Symbol symbol) {
        super(symbol);
    }

    /**
     * Reads {data:{code:value}, items:[{title,subTitle,items:[{key,name,value,subTitle}]}], hasNews, permissions:[...]} for
     * symbol.
     */
    public static SymbolDetail createFromJSON(Symbol symbol, JSONObject json) {
        SymbolDetail detail = new SymbolDetail(symbol);
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values such as numbers into their text, so every
                // field is stored as a string.
                detail.values.put(key, data.optString(key, ""));
            }
        }
        JSONArray items = json.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    detail.symbolDetailDataList.add(SymbolDetailData.createFromJSON(item));
                }
            }
        }
        JSONArray permissions = json.optJSONArray("permissions");
        if (permissions != null) {
            for (int i = 0; i < permissions.length(); i++) {
                JSONObject item = permissions.optJSONObject(i);
                if (item != null) {
                    ModulePermission permission = ModulePermission.createFromJSON(item);
                    // When the response repeats a type, the later entry replaces the earlier one.
                    detail.permissions.put(permission.getType(), permission);
                }
            }
        }
        // A missing hasNews leaves the flag false.
        detail.news = json.optBoolean("hasNews", false);
        return detail;
    }

    /**
     * The field's text, or "" when there is none.
     */
    public String getValue(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /**
     * The licence's permission for a module, or ModulePermission.EMPTY (not permitted).
     */
    public ModulePermission getPermission(ModulePermissionType type) {
        ModulePermission permission = permissions.get(type);
        return permission == null ? ModulePermission.EMPTY : permission;
    }

    public List<SymbolDetailData> getSymbolDetailDataList() {
        return symbolDetailDataList;
    }

    public boolean hasNews() {
        return news;
    }

    public String getLastPrice() {
        return getValue("las");
    }

    /**
     * The last price as a number, or null when there is none.
     */
    public Double getLastPriceAsDouble() {
        String last = getLastPrice();
        // An absent or empty last price gives null instead of being parsed. Otherwise the number
        // comes from SymbolDataItem.parse.
        return last.isEmpty() ? null : SymbolDataItem.parse(last);
    }

    public String getBuyPrice() {
        // Unlike getValue, this reads the map directly, so an absent field yields null rather than
        // "".
        return values.get("buy");
    }

    public String getSellPrice() {
        return values.get("sel");
    }

    public String getDailyDifference() {
        return getValue("ddi");
    }

    public String getPercentageDailyDifference() {
        return getValue("pdd");
    }

    public MessageType getDailyChangeDirection() {
        // The sign of the parsed percentage picks the type: a parsed value of 1.25 gives POSITIVE,
        // -0.4 gives NEGATIVE and 0 gives NEUTRAL.
        double change = SymbolDataItem.parse(getPercentageDailyDifference());
        return change > 0 ? MessageType.POSITIVE : change < 0 ? MessageType.NEGATIVE : MessageType.NEUTRAL;
    }
}
