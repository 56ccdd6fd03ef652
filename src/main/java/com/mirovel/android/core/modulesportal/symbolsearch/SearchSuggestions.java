package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Symbol;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.resources2.symbol.SymbolProperty;

/**
 * The symbols the portal suggests on an empty search: the codes of the settings key
 * {@value #KEY_SUGGESTIONS}, in settings order.
 */
public class SearchSuggestions {

    public static final String KEY_SUGGESTIONS = "searchSuggestions";

    private final List<String> codes = new ArrayList<>();

    /** Reads the codes from the portal settings object; none when the key is missing. */
    public SearchSuggestions(JSONObject config) {
        JSONArray array = config == null ? null : config.optJSONArray(KEY_SUGGESTIONS);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String code = array.optString(i, "");
                if (!code.isEmpty()) {
                    codes.add(code);
                }
            }
        }
    }

    public List<String> getCodes() {
        return codes;
    }

    /** The known symbol of a suggested code; {@link Symbol#EMPTY} when the symbol list lacks it. */
    public Symbol getSymbol(SymbolProperty symbolProperty, String code) {
        return symbolProperty.getSymbol(code);
    }
}
