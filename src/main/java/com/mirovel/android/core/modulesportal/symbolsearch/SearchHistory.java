package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Symbol;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.resources2.MirovelCore;
import app.resources2.data.storage.StorageManager;
import app.resources2.symbol.SymbolProperty;

/**
 * The codes of the symbols the user picked from a search, newest first, kept in storage (at most
 * {@link #MAX_SIZE}).
 */
public class SearchHistory {

    public static final String SP_SEARCH_HISTORY = "SP_SEARCH_HISTORY";
    public static final int MAX_SIZE = 20;

    private final StorageManager storageManager;

    public SearchHistory(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    /** The stored codes, newest first. */
    public List<String> getCodes() {
        List<String> codes = new ArrayList<>();
        String text = storageManager.get(String.class, SP_SEARCH_HISTORY, "");
        if (text == null || text.isEmpty()) {
            return codes;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                String code = array.optString(i, "");
                if (!code.isEmpty()) {
                    codes.add(code);
                }
            }
        } catch (Exception e) {
            codes.clear();
        }
        return codes;
    }

    /** Puts the symbol's code first (moving it when it is already stored) and stores the list. */
    public void add(Symbol symbol) {
        if (Symbol.isEmpty(symbol)) {
            return;
        }
        List<String> codes = getCodes();
        codes.remove(symbol.getCode());
        codes.add(0, symbol.getCode());
        JSONArray array = new JSONArray();
        for (int i = 0; i < codes.size() && i < MAX_SIZE; i++) {
            array.put(codes.get(i));
        }
        storageManager.set(String.class, SP_SEARCH_HISTORY, array.toString());
    }

    public void clear() {
        storageManager.set(String.class, SP_SEARCH_HISTORY, "[]");
    }

    /** The known symbol of a stored code; {@link Symbol#EMPTY} when the symbol list lacks it. */
    public Symbol getSymbol(SymbolProperty symbolProperty, String code) {
        return symbolProperty.getSymbol(code);
    }

    /** The known symbols of the stored codes, newest first; unknown codes are left out. */
    public List<Symbol> getSymbols() {
        List<Symbol> symbols = new ArrayList<>();
        for (String code : getCodes()) {
            Symbol symbol = getSymbol(MirovelCore.symbol(), code);
            if (!symbol.isEmpty()) {
                symbols.add(symbol);
            }
        }
        return symbols;
    }
}
