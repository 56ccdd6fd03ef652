package com.mirovel.android.core.configuration.model;

import app.resources2.common.date.FDate;

import org.json.JSONObject;

/**
 * A symbol of the trade symbol lists (stocks and derivatives contracts). Warrants and options
 * carry an underlying security, a strike price, an expiry date and a put/call flag.
 */
public abstract class TradeSymbol extends Symbol {

    protected double strikePrice;
    protected long expireMillis;
    protected String putCall = "";

    /**
     * Reads the symbol fields (see {@link Symbol#createFromJSON}) and strikePrice, expireDate
     * (unix millis, 0 or absent = none) and putCall.
     */
    @Override
    protected void fill(JSONObject json) {
        super.fill(json);
        strikePrice = json.optDouble("strikePrice", 0.0);
        if (Double.isNaN(strikePrice)) {
            strikePrice = 0.0;
        }
        expireMillis = Math.max(0L, json.optLong("expireDate", 0L));
        putCall = json.optString("putCall", "");
    }

    public double getStrikePrice() {
        return strikePrice;
    }

    /**
     * The expiry date, or null when the symbol has none.
     */
    public FDate getExpireDate() {
        return expireMillis > 0 ? FDate.fromMillis(expireMillis) : null;
    }

    public String getPutCall() {
        return putCall;
    }
}
