/*
 * Builds the order-screen detail of a stock from one JSON object: the inherited symbol fields come
 * first through fill, then the price, change, board, market, price-step and permission fields,
 * with missing or unparsable numbers stored as 0.0 and missing strings as "". The TradePrice
 * getters build a new TradePrice on each call from the stored double and the inherited digitCount.
 * The depth levels do not come from the JSON; they start empty and are replaced wholesale through
 * updateDepths.
 */
package com.mirovel.android.core.configuration.model;

import app.resources2.type.MessageType;

import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The order-screen detail of a stock: last, buy and sell prices, daily change, the board and the
 * BIST market code, the selectable price steps and the depth permission.
 */
public class TradeStockDetail extends TradeStock {

    private double lastPrice;
    private double buyPrice;
    private double sellPrice;
    private double dailyDifferencePercentage;
    private String board = "";
    private String stockBistMarketCode = "";
    private List<TradePrice> priceList = new ArrayList<>();
    private ModulePermission depthPermission = ModulePermission.EMPTY;
    private List<SymbolDepthLevel> depths = new ArrayList<>();

    public TradeStockDetail() {
    }

    /**
     * Reads the symbol fields and las (last), buy, sell, ddp (daily change %), board, market,
     * prices (array of numbers) and depthPermission.
     */
    public static TradeStockDetail createFromJSON(JSONObject json) {
        TradeStockDetail detail = new TradeStockDetail();
        // Reads the inherited fields, including strikePrice, expireDate and putCall through
        // TradeSymbol, before any of the detail fields below.
        detail.fill(json);
        detail.lastPrice = number(json, "las");
        detail.buyPrice = number(json, "buy");
        detail.sellPrice = number(json, "sell");
        detail.dailyDifferencePercentage = number(json, "ddp");
        detail.board = json.optString("board", "");
        detail.stockBistMarketCode = json.optString("market", "");
        // The price steps are built with detail.digitCount as it stands after the fill call above.
        detail.priceList = prices(json.optJSONArray("prices"), detail.digitCount);
        JSONObject permission = json.optJSONObject("depthPermission");
        // A missing or non-object depthPermission keeps the ModulePermission.EMPTY default.
        if (permission != null) {
            detail.depthPermission = ModulePermission.createFromJSON(permission);
        }
        return detail;
    }

    /**
     * optDouble gives 0.0 for a missing or non-numeric key, and the NaN check also turns a value
     * that parses to NaN into 0.0, so a stored price is never NaN.
     */
    static double number(JSONObject json, String key) {
        double value = json.optDouble(key, 0.0);
        return Double.isNaN(value) ? 0.0 : value;
    }

    /**
     * optDouble without a fallback gives NaN for a non-numeric entry, so such entries are skipped
     * rather than zeroed: [10.5, "x", 10.6] gives two prices. A null array gives an empty list.
     */
    static List<TradePrice> prices(JSONArray array, int digitCount) {
        List<TradePrice> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                double value = array.optDouble(i);
                if (!Double.isNaN(value)) {
                    list.add(TradePrice.create(value, digitCount));
                }
            }
        }
        return list;
    }

    /**
     * Maps the sign of the change: 1.2 gives POSITIVE, -0.4 gives NEGATIVE, and 0.0 or -0.0 gives
     * NEUTRAL.
     */
    static MessageType direction(double change) {
        return change > 0 ? MessageType.POSITIVE : change < 0 ? MessageType.NEGATIVE : MessageType.NEUTRAL;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    /**
     * A new TradePrice on each call, so callers do not share one instance.
     */
    public TradePrice getLastTradePrice() {
        return TradePrice.create(lastPrice, digitCount);
    }

    public TradePrice getBuyTradePrice() {
        return TradePrice.create(buyPrice, digitCount);
    }

    public TradePrice getSellTradePrice() {
        return TradePrice.create(sellPrice, digitCount);
    }

    public double getDailyDifferencePercentage() {
        return dailyDifferencePercentage;
    }

    public MessageType getDailyChangeDirection() {
        return direction(dailyDifferencePercentage);
    }

    public String getBoard() {
        return board;
    }

    public String getStockBistMarketCode() {
        return stockBistMarketCode;
    }

    /**
     * Returns the held list itself, so changes a caller makes show up in later calls.
     */
    public List<TradePrice> getPriceList() {
        return priceList;
    }

    public ModulePermission getDepthPermission() {
        return depthPermission;
    }

    /** The latest order-book levels from the live depth updates (empty until the first one). */
    public List<SymbolDepthLevel> getDepths() {
        return depths;
    }

    /**
     * Null becomes an empty list; otherwise the levels are copied, so later changes to the
     * caller's list do not reach this detail.
     */
    public void updateDepths(List<SymbolDepthLevel> depths) {
        this.depths = depths == null ? new ArrayList<>() : new ArrayList<>(depths);
    }
}
