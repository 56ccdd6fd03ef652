package com.mirovel.android.core.modulestrade.model;

/**
 * Which price an order form starts with. value is the text stored in the settings and shown in
 * the settings list; NONE has no text and is never offered.
 */
public enum PriceType {
    BUY_PRICE("Alış Fiyatı"),
    SELL_PRICE("Satış Fiyatı"),
    LAST_PRICE("Son Fiyat"),
    NONE("");

    private final String value;

    PriceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The type whose stored text is value; unknown texts give LAST_PRICE, the default.
     */
    public static PriceType fromValue(String value) {
        for (PriceType type : values()) {
            if (!type.value.isEmpty() && type.value.equals(value)) {
                return type;
            }
        }
        return LAST_PRICE;
    }
}
