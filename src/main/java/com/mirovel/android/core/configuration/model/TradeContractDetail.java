/*
 * Builds the order-screen view of one derivatives contract from JSON. It first fills the inherited
 * symbol fields, then reads the prices, change, board, contract type, price steps and depth
 * permission. Price parsing, the price-step list and the change direction come from helpers on
 * TradeStockDetail, so stock and contract details read the same keys in the same way. The
 * TradePrice getters pair a raw price with the symbol's digitCount.
 */
package com.mirovel.android.core.configuration.model;

import app.resources2.type.MessageType;

import com.mirovel.android.core.modulestrade.model.TradePrice;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The order-screen detail of a derivatives contract: last, buy and sell prices, daily change, the
 * board, the future/option type ("F"/"O"), the selectable price steps and the depth permission.
 */
public class TradeContractDetail extends TradeContract {

    private double lastPrice;
    private double buyPrice;
    private double sellPrice;
    private double dailyDifferencePercentage;
    private String board = "";
    private String futureOpsiyonType = "";
    private List<TradePrice> priceList = new ArrayList<>();
    private ModulePermission depthPermission = ModulePermission.EMPTY;

    public TradeContractDetail() {
    }

    /**
     * Reads the symbol fields and las, buy, sell, ddp, board, futureOption, prices and
     * depthPermission (as in {@link TradeStockDetail#createFromJSON}).
     */
    public static TradeContractDetail createFromJSON(JSONObject json) {
        TradeContractDetail detail = new TradeContractDetail();
        // fill has to run first: it sets digitCount, which the prices call below needs, and the
        // other symbol fields.
        detail.fill(json);
        detail.lastPrice = TradeStockDetail.number(json, "las");
        detail.buyPrice = TradeStockDetail.number(json, "buy");
        detail.sellPrice = TradeStockDetail.number(json, "sell");
        detail.dailyDifferencePercentage = TradeStockDetail.number(json, "ddp");
        detail.board = json.optString("board", "");
        detail.futureOpsiyonType = json.optString("futureOption", "");
        // detail.digitCount here is the "dco" value that fill just read (2 when it is absent), so
        // the price steps use the contract's own precision.
        detail.priceList = TradeStockDetail.prices(json.optJSONArray("prices"), detail.digitCount);
        // When depthPermission is absent, the field stays ModulePermission.EMPTY; its type is
        // UNKNOWN, so isShow returns false and the depth module is not offered.
        JSONObject permission = json.optJSONObject("depthPermission");
        if (permission != null) {
            detail.depthPermission = ModulePermission.createFromJSON(permission);
        }
        return detail;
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

    public TradePrice getLastTradePrice() {
        // Each call builds a new TradePrice from the stored double and digitCount; for example, a
        // last price of 12.5 with dco 3 gives a price with three digits.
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
        return TradeStockDetail.direction(dailyDifferencePercentage);
    }

    public String getBoard() {
        return board;
    }

    public String getFutureOpsiyonType() {
        return futureOpsiyonType;
    }

    /**
     * An option contract (type "O"); futures are "F".
     */
    public boolean isOption() {
        // The match is exact and case-sensitive, so "o", an empty value or any other text counts
        // as not an option.
        return "O".equals(futureOpsiyonType);
    }

    public List<TradePrice> getPriceList() {
        return priceList;
    }

    public ModulePermission getDepthPermission() {
        return depthPermission;
    }
}
