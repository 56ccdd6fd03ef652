package mobile.client.sdk.core.modules.markets;

import app.resources2.property.PortalProperty;
import app.resources2.property.UserProperty;
import app.trade.request.ColumnRequest;
import com.mirovel.android.core.configuration.model.FieldDefinition;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import sdk.core.android.base.common.collection.IndexedList;

/**
 * The columns the symbol lists (markets and watch lists) offer, from the settings key
 * "symbolColumns": {definitions:[{key, name, type, dco}], columns:[key...], defaults:[key per
 * slot]}; columns default to every definition. The user's choice per list is kept under the list's
 * name (for example "MARKET_5") in the column settings.
 */
public final class MarketColumns {

    public static final String KEY_SYMBOL_COLUMNS = "symbolColumns";

    private MarketColumns() {
    }

    /** A column request of the list [listName]; run() reports its columns. */
    public static ColumnRequest createRequest(UserProperty userProperty, PortalProperty portal, String listName) {
        JSONObject config = portal.config().optJSONObject(KEY_SYMBOL_COLUMNS);
        if (config == null) {
            config = new JSONObject();
        }
        IndexedList<FieldDefinition> definitions = new IndexedList<>(FieldDefinition.EMPTY);
        List<String> all = new ArrayList<>();
        JSONArray array = config.optJSONArray("definitions");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                FieldDefinition field = FieldDefinition.createFromJSON(json);
                definitions.add(field);
                all.add(field.getKey());
            }
        }
        List<String> columns = keys(config.optJSONArray("columns"));
        return ColumnRequest.newBuilder(userProperty, definitions)
                .setColumns(columns.isEmpty() ? all : columns)
                .setDefaults(keys(config.optJSONArray("defaults")))
                .setRequestType(listName)
                .build();
    }

    /** Keeps [key] as the user's column of [slot] in the list [listName] and saves the choices. */
    public static void saveColumn(UserProperty userProperty, String listName, int slot, String key) {
        userProperty.getColumnSettings().getListSettings(listName).setColumn(slot, key);
        userProperty.saveSettings();
    }

    private static List<String> keys(JSONArray array) {
        List<String> keys = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            String key = array.optString(i, "");
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }
}
