package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Exchange serial codes that tell stocks from warrants within the stock market.
 */
public enum SerialCode {
    STOCK("E", true),
    WARRANT("V", false);

    private final String code;
    private final boolean stock;

    SerialCode(String code, boolean stock) {
        this.code = code;
        this.stock = stock;
    }

    public String getCode() {
        return code;
    }

    /**
     * The serial codes whose symbols count as stocks.
     */
    public static List<String> getStockSerialCodes() {
        List<String> codes = new ArrayList<>();
        for (SerialCode serialCode : values()) {
            if (serialCode.stock) {
                codes.add(serialCode.code);
            }
        }
        return codes;
    }
}
