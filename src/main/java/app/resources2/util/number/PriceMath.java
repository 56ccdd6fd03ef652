package app.resources2.util.number;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact decimal forms of prices. */
public final class PriceMath {

    private PriceMath() {
    }

    /** The price with the given number of decimals, rounded half-up (1.005 with 2 gives 1.01). */
    public static BigDecimal toDecimal(double price, int decimals) {
        return BigDecimal.valueOf(price).setScale(Math.max(0, decimals), RoundingMode.HALF_UP);
    }

    /** Whether the price is at or above the bound, whatever the scales of the two. */
    public static boolean isAtLeast(BigDecimal price, BigDecimal bound) {
        return price.compareTo(bound) >= 0;
    }

    /** Whether the price is at or below the bound, whatever the scales of the two. */
    public static boolean isAtMost(BigDecimal price, BigDecimal bound) {
        return price.compareTo(bound) <= 0;
    }
}
