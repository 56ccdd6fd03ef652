/*
 * Reads the price levels of "pr" into PriceStep objects and works out every derived figure in one
 * pass over them. Per-level products of price and lots are summed in doubles, then divided by the
 * lot totals once the loop ends, with each zero divisor giving 0. The fields are written only by
 * createFromJson.
 */
package com.mirovel.android.core.modulesportal.lanvino.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A price-step analysis of a symbol for the session: the price levels traded ("pr") and the
 * figures worked out from them: total, bid and ask lots, the bid/ask lot ratio, the bid and ask
 * volumes (price times lots), the lot-weighted average prices (all, bid, ask) and the largest
 * lot count of a single level.
 */
public class LanviNo {
    int totalAmount;
    double weightedAveragePrice;
    double bidAskRatio;
    double weightedAverageBidPrice;
    int priceStepMaxAmount;
    int bidVolume;
    PriceStep[] prices;
    int askVolume;
    double weightedAverageAskPrice;
    int totalBidAmount;
    int totalAskAmount;

    public LanviNo() {
    }

    public static LanviNo createFromJson(JSONObject json) {
        LanviNo lanviNo = new LanviNo();
        JSONArray array = json.optJSONArray("pr");
        // A missing "pr" gives an empty array, and every figure stays 0.
        int count = array == null ? 0 : array.length();
        lanviNo.prices = new PriceStep[count];
        double priceTimesAmount = 0;
        double priceTimesBid = 0;
        double priceTimesAsk = 0;
        for (int i = 0; i < count; i++) {
            JSONObject item = array.optJSONObject(i);
            // A non-object entry becomes a PriceStep from its no-argument constructor, so the
            // array keeps one slot for each JSON element.
            PriceStep step = item == null ? new PriceStep() : PriceStep.createFromJson(item);
            lanviNo.prices[i] = step;
            lanviNo.totalAmount += step.amountSum;
            lanviNo.totalBidAmount += step.bidAmountSum;
            lanviNo.totalAskAmount += step.askAmountSum;
            // The largest amountSum of any single level, for example 300 for levels of 100 and 300
            // lots.
            lanviNo.priceStepMaxAmount = Math.max(lanviNo.priceStepMaxAmount, step.amountSum);
            priceTimesAmount += step.price * step.amountSum;
            priceTimesBid += step.price * step.bidAmountSum;
            priceTimesAsk += step.price * step.askAmountSum;
        }
        // Lot-weighted average: levels 10.0 with 100 lots and 10.5 with 300 lots give (1000 +
        // 3150) / 400 = 10.375.
        lanviNo.weightedAveragePrice = lanviNo.totalAmount == 0 ? 0 : priceTimesAmount / lanviNo.totalAmount;
        lanviNo.weightedAverageBidPrice = lanviNo.totalBidAmount == 0 ? 0 : priceTimesBid / lanviNo.totalBidAmount;
        lanviNo.weightedAverageAskPrice = lanviNo.totalAskAmount == 0 ? 0 : priceTimesAsk / lanviNo.totalAskAmount;
        // Bid lots over ask lots, for example 300 / 100 = 3.0; with no ask lots the ratio is 0.
        lanviNo.bidAskRatio = lanviNo.totalAskAmount == 0 ? 0 : (double) lanviNo.totalBidAmount / lanviNo.totalAskAmount;
        // The summed price times lots is rounded and capped at Integer.MAX_VALUE before the int
        // cast, for example 1234.6 gives 1235.
        lanviNo.bidVolume = (int) Math.min(Integer.MAX_VALUE, Math.round(priceTimesBid));
        lanviNo.askVolume = (int) Math.min(Integer.MAX_VALUE, Math.round(priceTimesAsk));
        return lanviNo;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public double getWeightedAveragePrice() {
        return weightedAveragePrice;
    }

    public double getBidAskRatio() {
        return bidAskRatio;
    }

    public double getWeightedAverageBidPrice() {
        return weightedAverageBidPrice;
    }

    public int getPriceStepMaxAmount() {
        return priceStepMaxAmount;
    }

    public int getBidVolume() {
        return bidVolume;
    }

    public PriceStep[] getPrices() {
        return prices;
    }

    public int getAskVolume() {
        return askVolume;
    }

    public double getWeightedAverageAskPrice() {
        return weightedAverageAskPrice;
    }

    public int getTotalBidAmount() {
        return totalBidAmount;
    }

    public int getTotalAskAmount() {
        return totalAskAmount;
    }
}
