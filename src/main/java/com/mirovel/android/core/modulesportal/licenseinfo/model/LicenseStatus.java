package com.mirovel.android.core.modulesportal.licenseinfo.model;

/**
 * Where the user stands with a licence: it can be bought, or the user holds it.
 */
public enum LicenseStatus {
    AVAILABLE,
    OBTAINED,
    UNKNOWN;

    /**
     * The status named by value (case-insensitive), or UNKNOWN.
     */
    public static LicenseStatus fromValue(String value) {
        if (value != null) {
            for (LicenseStatus status : values()) {
                if (status.name().equalsIgnoreCase(value.trim())) {
                    return status;
                }
            }
        }
        return UNKNOWN;
    }
}
