/*
 * Pairs a price number with the text shown for it: create builds the text through format, and
 * EMPTY has no number and an empty text. equals and hashCode look only at the number, so the same
 * price formatted with two or four decimals counts as equal. toString gives the shown text.
 */
package com.mirovel.android.core.modulestrade.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A price of a trade screen: the number and its text with the symbol's digit count.
 */
public class TradePrice implements Serializable {

    public static final TradePrice EMPTY = new TradePrice(null, "");

    private final Double value;
    private final String display;

    public TradePrice(Double value, String display) {
        this.value = value;
        this.display = display;
    }

    /**
     * A price shown with digitCount decimals in Turkish style ("1.234,50"); null or NaN gives an
     * empty text.
     */
    public static TradePrice create(Double value, int digitCount) {
        if (value == null || value.isNaN()) {
            // The number is kept even when it is null or NaN, so equality still compares it.
            return new TradePrice(value, "");
        }
        return new TradePrice(value, format(value, digitCount));
    }

    static String format(double value, int digitCount) {
        // A negative digit count is treated as zero decimals.
        int digits = Math.max(0, digitCount);
        StringBuilder pattern = new StringBuilder("#,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(new Locale("tr", "TR")));
        // Example: 1234.5 with 2 digits uses pattern "#,##0.00", scales to 1234.50 and prints
        // "1.234,50"; BigDecimal.valueOf takes the shortest decimal form of the double, so 2.345
        // rounds HALF_UP to "2,35".
        return format.format(BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP));
    }

    public Double getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TradePrice)) return false;
        TradePrice other = (TradePrice) o;
        // The display text is left out of the comparison, matching hashCode.
        return value == null ? other.value == null : value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return display;
    }
}
