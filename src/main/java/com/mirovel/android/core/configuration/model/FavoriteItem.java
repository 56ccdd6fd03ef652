/*
 * Keeps one watch list as a name plus an ordered list of symbol codes, and converts it to and from
 * JSON. Reading from JSON and adding a symbol both skip empty and repeated codes, so each code
 * appears once, in first-seen order. getCodes returns the list the item itself holds, so a caller
 * that changes it changes the item.
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One of the user's watch lists: its name and the codes of its symbols, in the order added.
 */
public class FavoriteItem implements Serializable {

    /**
     * The name is empty, so isEmpty(EMPTY) is true.
     */
    public static final FavoriteItem EMPTY = new FavoriteItem("");

    private final String listName;
    private final List<String> codes = new ArrayList<>();

    public FavoriteItem(String listName) {
        this.listName = listName == null ? "" : listName;
    }

    /**
     * Reads {name, symbols:[code...]}.
     */
    public static FavoriteItem createFromJSON(JSONObject json) {
        FavoriteItem item = new FavoriteItem(json.optString("name", ""));
        JSONArray symbols = json.optJSONArray("symbols");
        if (symbols != null) {
            for (int i = 0; i < symbols.length(); i++) {
                // Empty codes and repeats are dropped below, so ["A", "", "A", "B"] gives [A, B].
                String code = symbols.optString(i, "");
                if (!code.isEmpty() && !item.codes.contains(code)) {
                    item.codes.add(code);
                }
            }
        }
        return item;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", listName);
        json.put("symbols", new JSONArray(codes));
        return json;
    }

    /**
     * Only the name is checked: a named list with no codes is not empty.
     */
    public static boolean isEmpty(FavoriteItem item) {
        return item == null || item.listName.isEmpty();
    }

    public String getListName() {
        return listName;
    }

    public List<String> getCodes() {
        return codes;
    }

    public boolean containsSymbol(Symbol symbol) {
        return symbol != null && codes.contains(symbol.getCode());
    }

    /**
     * Adds the symbol at the end; a symbol already in the list is not added twice.
     */
    public void addSymbol(Symbol symbol) {
        if (symbol != null && !symbol.isEmpty() && !codes.contains(symbol.getCode())) {
            codes.add(symbol.getCode());
        }
    }

    public void removeSymbol(Symbol symbol) {
        if (symbol != null) {
            // Codes are unique, so this removes the symbol entirely; an absent code leaves the
            // list unchanged.
            codes.remove(symbol.getCode());
        }
    }
}
