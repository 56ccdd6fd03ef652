/*
 * Models one price band as a floor and a ceiling, plus the tick step that applies inside it, and
 * moves a price one tick up or down. Values from the factory or from JSON become BigDecimal
 * through PriceMath.toDecimal with the given decimal count.
 */
package com.mirovel.android.core.modulestrade.model;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources2.util.number.PriceMath;

public class PriceStep {
    /**
     * Protected so that PriceStep$$Parcelable in this package can read and assign the fields
     * directly.
     */
    protected BigDecimal step;
    protected BigDecimal floor;
    protected BigDecimal ceiling;

    /**
     * Leaves all three fields null; PriceStep$$Parcelable.read fills them afterwards.
     */
    protected PriceStep() {
    }

    protected PriceStep(double pseMin, double pseMax, double psePrice, int decimal) {
        step = PriceMath.toDecimal(psePrice, decimal);
        floor = PriceMath.toDecimal(pseMin, decimal);
        ceiling = PriceMath.toDecimal(pseMax, decimal);
    }

    public static PriceStep create(double pseMin, double pseMax, double psePrice, int decimal) {
        return new PriceStep(pseMin, pseMax, psePrice, decimal);
    }

    public static PriceStep createFromJSON(JSONObject jsonObject, int decimal) throws JSONException {

        // The keys map as min to floor, max to ceiling and pse to step; a missing key makes
        // getDouble throw JSONException.
        double min = jsonObject.getDouble("min");
        double max = jsonObject.getDouble("max");
        double price = jsonObject.getDouble("pse");
        return new PriceStep(min, max, price, decimal);
    }

    /**
     * Compares the price with the floor through PriceMath.isAtLeast and with the ceiling through
     * PriceMath.isAtMost.
     */
    public boolean contains(BigDecimal price) {
        return PriceMath.isAtLeast(price, floor) && PriceMath.isAtMost(price, ceiling);
    }

    /**
     * Adds one step without consulting contains. With a step of 0.5, a price of 100.5 gives 101.0,
     * even if that lies above this band's ceiling.
     */
    public BigDecimal getNextStep(BigDecimal price) {
        return price.add(step);
    }

    public BigDecimal getPreviousStep(BigDecimal price) {
        return price.subtract(step);
    }

}
