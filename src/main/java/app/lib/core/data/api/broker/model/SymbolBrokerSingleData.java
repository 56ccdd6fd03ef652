/*
 * Immutable figures of one broker, built either directly or from a JSON object. A missing name
 * becomes empty text, and missing or unreadable numbers become 0.0.
 */
package app.lib.core.data.api.broker.model;

import org.json.JSONObject;

/**
 * One broker's trading in a symbol over a date range: bought, sold and net lots, average cost
 * and the net share in percent.
 */
public class SymbolBrokerSingleData {

    private final String brokerName;
    private final double buyLot;
    private final double sellLot;
    private final double netLot;
    private final double cost;
    private final double netPercentage;

    public SymbolBrokerSingleData(String brokerName, double buyLot, double sellLot, double netLot, double cost, double netPercentage) {
        // Storing empty text for null means getBrokerName never returns null.
        this.brokerName = brokerName == null ? "" : brokerName;
        this.buyLot = buyLot;
        this.sellLot = sellLot;
        this.netLot = netLot;
        this.cost = cost;
        this.netPercentage = netPercentage;
    }

    /**
     * Reads {name, buyLot, sellLot, netLot, cost, netPercentage}.
     */
    public static SymbolBrokerSingleData createFromJSON(JSONObject json) {
        // Every numeric field goes through number, so a bad field zeroes only itself and leaves
        // the others intact.
        return new SymbolBrokerSingleData(json.optString("name", ""), number(json, "buyLot"), number(json, "sellLot"),
                number(json, "netLot"), number(json, "cost"), number(json, "netPercentage"));
    }

    private static double number(JSONObject json, String key) {
        // optDouble falls back to 0.0 for an absent or unreadable key. A value that still reads as
        // NaN is mapped to 0.0 as well, so no getter returns NaN.
        double value = json.optDouble(key, 0.0);
        return Double.isNaN(value) ? 0.0 : value;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public double getBuyLot() {
        return buyLot;
    }

    public double getSellLot() {
        return sellLot;
    }

    public double getNetLot() {
        return netLot;
    }

    public double getCost() {
        return cost;
    }

    public double getNetPercentage() {
        return netPercentage;
    }
}
