package com.mirovel.android.core.configuration.model;

/**
 * The symbol screen modules whose use the licence decides.
 */
public enum ModulePermissionType {
    ALARM,
    DEPTH,
    PRICE_ANALYSIS,
    TECHNICAL_ANALYSIS,
    BALANCE_SHEET_AND_INCOME,
    COMPANY_INFO,
    AKD,
    UNKNOWN;

    /**
     * The type named by value (case-insensitive), or UNKNOWN.
     */
    public static ModulePermissionType fromValue(String value) {
        if (value != null) {
            for (ModulePermissionType type : values()) {
                if (type.name().equalsIgnoreCase(value.trim())) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
