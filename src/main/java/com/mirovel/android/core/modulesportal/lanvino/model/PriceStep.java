package com.mirovel.android.core.modulesportal.lanvino.model;

import org.json.JSONObject;

/**
 * One price level of a price-step (volume at price) analysis: the price and the lots traded at it
 * by buyers (bid), by sellers (ask) and in total.
 */
public class PriceStep {
    double price;
    int askAmountSum;
    int bidAmountSum;
    int amountSum;

    public PriceStep() {
    }

    /**
     * Reads {p: price, b: bid lots, s: ask lots, t: total lots}; a missing total is bid + ask.
     */
    public static PriceStep createFromJson(JSONObject json) {
        PriceStep step = new PriceStep();
        double price = json.optDouble("p", 0.0);
        step.price = Double.isNaN(price) ? 0.0 : price;
        step.bidAmountSum = json.optInt("b", 0);
        step.askAmountSum = json.optInt("s", 0);
        step.amountSum = json.optInt("t", step.bidAmountSum + step.askAmountSum);
        return step;
    }

    public double getPrice() {
        return price;
    }

    public int getAskAmountSum() {
        return askAmountSum;
    }

    public int getBidAmountSum() {
        return bidAmountSum;
    }

    public int getAmountSum() {
        return amountSum;
    }
}
