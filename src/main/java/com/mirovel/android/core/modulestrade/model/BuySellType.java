package com.mirovel.android.core.modulestrade.model;

/**
 * Order side. type is the one-letter side the order services send ("A" buy, "S" sell), code is the
 * same side for the instruction services, and displayName is the text shown to the user.
 */
public enum BuySellType {
    BUY("A", "A", "Alış"),
    SELL("S", "S", "Satış"),
    OPEN_SALE("SATAC", "S", "Açığa Satış"),
    OTHER("", "", "");

    private final String type;
    private final String code;
    private final String displayName;

    BuySellType(String type, String code, String displayName) {
        this.type = type;
        this.code = code;
        this.displayName = displayName;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Maps a server side text to a side: "A"/"AL"/"ALIS" is BUY, "S"/"SAT"/"SATIS" is SELL,
     * "SATAC" is OPEN_SALE, anything else (also null) is OTHER.
     */
    public static BuySellType getEnum(String value) {
        if (value == null) {
            return OTHER;
        }
        String v = value.trim().toUpperCase(java.util.Locale.ROOT);
        switch (v) {
            case "A":
            case "AL":
            case "ALIS":
            case "ALIŞ":
                return BUY;
            case "S":
            case "SAT":
            case "SATIS":
            case "SATIŞ":
                return SELL;
            case "SATAC":
                return OPEN_SALE;
            default:
                return OTHER;
        }
    }
}
