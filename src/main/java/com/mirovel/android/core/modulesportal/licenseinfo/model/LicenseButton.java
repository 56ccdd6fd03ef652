package com.mirovel.android.core.modulesportal.licenseinfo.model;

/**
 * The action a licence row offers: buy it, or nothing.
 */
public enum LicenseButton {
    BUY,
    NONE;

    /**
     * The button named by value (case-insensitive), or NONE.
     */
    public static LicenseButton fromValue(String value) {
        if (value != null) {
            for (LicenseButton button : values()) {
                if (button.name().equalsIgnoreCase(value.trim())) {
                    return button;
                }
            }
        }
        return NONE;
    }
}
