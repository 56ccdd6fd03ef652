package app.shared.lib.model.api.symbol.broker;

import org.json.JSONObject;

/**
 * One broker of a top-five distribution: its name, net amount, share of the total in percent,
 * average cost and the colour it is drawn in.
 */
public class BrokerItem {

    private final String brokerName;
    private final double netAmount;
    private final double percentage;
    private final double cost;
    private final String color;

    public BrokerItem(String brokerName, double netAmount, double percentage, double cost, String color) {
        this.brokerName = brokerName == null ? "" : brokerName;
        this.netAmount = netAmount;
        this.percentage = percentage;
        this.cost = cost;
        this.color = color == null ? "#000000" : color;
    }

    /**
     * Reads {name, netAmount, percentage, cost}; the colour comes from the requested palette.
     */
    public static BrokerItem createFromJSON(JSONObject json, String color) {
        return new BrokerItem(json.optString("name", ""), number(json, "netAmount"), number(json, "percentage"),
                number(json, "cost"), color);
    }

    static double number(JSONObject json, String key) {
        double value = json.optDouble(key, 0.0);
        return Double.isNaN(value) ? 0.0 : value;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public double getPercentage() {
        return percentage;
    }

    public double getCost() {
        return cost;
    }

    public String getColor() {
        return color;
    }
}
