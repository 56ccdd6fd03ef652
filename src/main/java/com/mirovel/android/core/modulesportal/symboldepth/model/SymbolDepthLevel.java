/*
 * Models one order-book row as six display strings, three for the buy side and three for the sell
 * side, read from short JSON keys or passed in directly. Every field is made non-null at
 * construction. That lets equals and hashCode compare all six fields without null checks, so two
 * rows are equal exactly when all six texts match.
 */
package com.mirovel.android.core.modulesportal.symboldepth.model;

import org.json.JSONObject;

/**
 * One price level of the order book: for the buy and the sell side the number of orders, the
 * amount and the price, as the server's display text.
 */
public class SymbolDepthLevel {

    private final String orderCountBuy;
    private final String amountBuy;
    private final String valueBuy;
    private final String orderCountSell;
    private final String amountSell;
    private final String valueSell;

    public SymbolDepthLevel(String orderCountBuy, String amountBuy, String valueBuy,
                            String orderCountSell, String amountSell, String valueSell) {
        this.orderCountBuy = nn(orderCountBuy);
        this.amountBuy = nn(amountBuy);
        this.valueBuy = nn(valueBuy);
        this.orderCountSell = nn(orderCountSell);
        this.amountSell = nn(amountSell);
        this.valueSell = nn(valueSell);
    }

    /**
     * Maps null to the empty string, and the constructor runs every argument through it.
     */
    private static String nn(String s) {
        return s == null ? "" : s;
    }

    /**
     * Reads {bc, ba, bp, sc, sa, sp}: buy count/amount/price and sell count/amount/price.
     */
    public static SymbolDepthLevel createFromJSON(JSONObject json) {
        // Each missing key falls back to "", so a row with only buy data has empty sell fields
        // rather than nulls.
        return new SymbolDepthLevel(json.optString("bc", ""), json.optString("ba", ""), json.optString("bp", ""),
                json.optString("sc", ""), json.optString("sa", ""), json.optString("sp", ""));
    }

    public String getOrderCountBuy() {
        return orderCountBuy;
    }

    public String getAmountBuy() {
        return amountBuy;
    }

    public String getValueBuy() {
        return valueBuy;
    }

    public String getOrderCountSell() {
        return orderCountSell;
    }

    public String getAmountSell() {
        return amountSell;
    }

    public String getValueSell() {
        return valueSell;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SymbolDepthLevel)) return false;
        SymbolDepthLevel other = (SymbolDepthLevel) o;
        return orderCountBuy.equals(other.orderCountBuy) && amountBuy.equals(other.amountBuy)
                && valueBuy.equals(other.valueBuy) && orderCountSell.equals(other.orderCountSell)
                && amountSell.equals(other.amountSell) && valueSell.equals(other.valueSell);
    }

    @Override
    public int hashCode() {
        // Combines the six field hashes in constructor order with the multiplier 31, over the same
        // fields equals compares, so equal rows always get equal hashes. For example, a row with
        // all fields empty hashes to 0, since "".hashCode() is 0.
        int h = orderCountBuy.hashCode();
        h = h * 31 + amountBuy.hashCode();
        h = h * 31 + valueBuy.hashCode();
        h = h * 31 + orderCountSell.hashCode();
        h = h * 31 + amountSell.hashCode();
        return h * 31 + valueSell.hashCode();
    }
}
