/*
 * Models one executed trade as five display strings plus a buy/sell side, built directly or from a
 * JSON object with short keys. The constructor replaces null strings with "" and a null side with
 * BuySellType.OTHER. No field is ever null, so equals and hashCode use all six fields without null
 * checks.
 */
package com.mirovel.android.core.modulesportal.symboldepth.model;

import com.mirovel.android.core.modulestrade.model.BuySellType;

import org.json.JSONObject;

/**
 * One executed trade of a symbol: time, price, amount, the buying and selling brokers and the
 * side that started it.
 */
public class SymbolDepthTransaction {

    private final String time;
    private final String price;
    private final String amount;
    private final String buyer;
    private final String seller;
    private final BuySellType type;

    public SymbolDepthTransaction(String time, String price, String amount, String buyer, String seller, BuySellType type) {
        this.time = time == null ? "" : time;
        this.price = price == null ? "" : price;
        this.amount = amount == null ? "" : amount;
        this.buyer = buyer == null ? "" : buyer;
        this.seller = seller == null ? "" : seller;
        this.type = type == null ? BuySellType.OTHER : type;
    }

    /**
     * Reads {tim, prc, amt, buyer, seller, side ("A"/"S")}.
     */
    public static SymbolDepthTransaction createFromJSON(JSONObject json) {
        // Missing keys become "", and BuySellType.getEnum turns the side text into a BuySellType.
        // If that yields null, the constructor falls back to OTHER.
        return new SymbolDepthTransaction(json.optString("tim", ""), json.optString("prc", ""),
                json.optString("amt", ""), json.optString("buyer", ""), json.optString("seller", ""),
                BuySellType.getEnum(json.optString("side", "")));
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public String getBuyer() {
        return buyer;
    }

    public String getSeller() {
        return seller;
    }

    public BuySellType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SymbolDepthTransaction)) return false;
        SymbolDepthTransaction other = (SymbolDepthTransaction) o;
        return time.equals(other.time) && price.equals(other.price) && amount.equals(other.amount)
                && buyer.equals(other.buyer) && seller.equals(other.seller) && type == other.type;
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes with the multiplier 31 in constructor order. The side adds
        // its enum hashCode, which is an identity hash, so the result can differ between runs and
        // should not be stored.
        return ((((time.hashCode() * 31 + price.hashCode()) * 31 + amount.hashCode()) * 31
                + buyer.hashCode()) * 31 + seller.hashCode()) * 31 + type.hashCode();
    }
}
