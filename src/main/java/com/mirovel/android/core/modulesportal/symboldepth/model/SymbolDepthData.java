/*
 * Holds one order-book snapshot as two lists, price levels and trades. It is built either directly
 * or from a JSON object whose two arrays are read entry by entry into SymbolDepthLevel and
 * SymbolDepthTransaction. Neither list is ever null, so callers can iterate without checks.
 */
package com.mirovel.android.core.modulesportal.symboldepth.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The order book of a symbol (price levels, best first) and its latest trades (newest first).
 */
public class SymbolDepthData {

    private final List<SymbolDepthLevel> symbolDepthLevelItemList;
    private final List<SymbolDepthTransaction> symbolDepthTransactionList;

    /**
     * A null list becomes a new empty one. A non-null list is kept by reference, not copied, so
     * later changes to it show through the getters.
     */
    public SymbolDepthData(List<SymbolDepthLevel> levels, List<SymbolDepthTransaction> transactions) {
        this.symbolDepthLevelItemList = levels == null ? new ArrayList<>() : levels;
        this.symbolDepthTransactionList = transactions == null ? new ArrayList<>() : transactions;
    }

    /**
     * Reads {levels:[...], transactions:[...]}.
     */
    public static SymbolDepthData createFromJSON(JSONObject json) {
        // A missing or non-array "levels" key leaves this list empty. Entries that are not objects
        // are skipped, so list positions can differ from the array's indices.
        List<SymbolDepthLevel> levels = new ArrayList<>();
        JSONArray levelArray = json.optJSONArray("levels");
        if (levelArray != null) {
            for (int i = 0; i < levelArray.length(); i++) {
                JSONObject item = levelArray.optJSONObject(i);
                if (item != null) {
                    levels.add(SymbolDepthLevel.createFromJSON(item));
                }
            }
        }
        List<SymbolDepthTransaction> transactions = new ArrayList<>();
        JSONArray transactionArray = json.optJSONArray("transactions");
        if (transactionArray != null) {
            for (int i = 0; i < transactionArray.length(); i++) {
                JSONObject item = transactionArray.optJSONObject(i);
                if (item != null) {
                    transactions.add(SymbolDepthTransaction.createFromJSON(item));
                }
            }
        }
        return new SymbolDepthData(levels, transactions);
    }

    public List<SymbolDepthLevel> getSymbolDepthLevelItemList() {
        return symbolDepthLevelItemList;
    }

    public List<SymbolDepthTransaction> getSymbolDepthTransactionList() {
        return symbolDepthTransactionList;
    }
}
