package app.modules.symbolsignals.model;

import app.core.lib.data.market.symbol.broker.ValueFormat;
import app.shared.lib.model.api.symbol.broker.BrokerItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The top five buying and selling brokers of a symbol for a date range: both lists, their totals
 * and the net total, and the figure the amounts are in.
 */
public class BrokerResponse {

    private final ValueFormat buyDataType;
    private final ValueFormat sellDataType;
    private final double buyTotal;
    private final double sellTotal;
    private final List<BrokerItem> buyItemList;
    private final List<BrokerItem> sellItemList;

    public BrokerResponse(ValueFormat buyDataType, ValueFormat sellDataType, double buyTotal, double sellTotal,
                          List<BrokerItem> buyItemList, List<BrokerItem> sellItemList) {
        this.buyDataType = buyDataType;
        this.sellDataType = sellDataType;
        this.buyTotal = buyTotal;
        this.sellTotal = sellTotal;
        this.buyItemList = buyItemList == null ? new ArrayList<>() : buyItemList;
        this.sellItemList = sellItemList == null ? new ArrayList<>() : sellItemList;
    }

    /**
     * Reads {buy:{total, items:[...]}, sell:{total, items:[...]}}; the i-th broker of each side is
     * drawn in colors[i] (cycling when there are more brokers than colours).
     */
    public static BrokerResponse createFromJSON(JSONObject json, String[] colors) {
        JSONObject buy = json.optJSONObject("buy");
        JSONObject sell = json.optJSONObject("sell");
        return new BrokerResponse(ValueFormat.NET_AMOUNT, ValueFormat.NET_AMOUNT,
                buy == null ? 0.0 : number(buy, "total"), sell == null ? 0.0 : number(sell, "total"),
                items(buy, colors), items(sell, colors));
    }

    /** The top five of [item], the reply to [state]'s question, drawn in the state's colours. */
    public static BrokerResponse from(SignalItem item, BaseView state) {
        return createFromJSON(item.getJson(), state.getColors());
    }

    private static double number(JSONObject json, String key) {
        double value = json.optDouble(key, 0.0);
        return Double.isNaN(value) ? 0.0 : value;
    }

    private static List<BrokerItem> items(JSONObject side, String[] colors) {
        List<BrokerItem> list = new ArrayList<>();
        JSONArray array = side == null ? null : side.optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    String color = colors == null || colors.length == 0 ? null : colors[i % colors.length];
                    list.add(BrokerItem.createFromJSON(item, color));
                }
            }
        }
        return list;
    }

    public ValueFormat getBuyDataType() {
        return buyDataType;
    }

    public ValueFormat getSellDataType() {
        return sellDataType;
    }

    public double getBuyTotal() {
        return buyTotal;
    }

    public double getSellTotal() {
        return sellTotal;
    }

    /**
     * Buy total minus sell total.
     */
    public double getNetTotal() {
        return buyTotal - sellTotal;
    }

    public List<BrokerItem> getBuyItemList() {
        return buyItemList;
    }

    public List<BrokerItem> getSellItemList() {
        return sellItemList;
    }
}
