/*
 * Pairs each news source code with the name shown for it, with NONE having an empty code and name.
 */
package com.mirovel.android.core.modulesportal.news3.model;

public enum News3SourceName {
    FRKS("FRKS", "Mirovel"),
    KAP("KAP", "KAP"),
    DHA("DHA", "DHA"),
    NONE("", "");
    private String code;
    private String displayName;

    private News3SourceName(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public String getCode() {
        return code;
    }


    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Scans the constants in declaration order. A null or unknown code falls through to NONE,
     * giving an empty name.
     */
    public static String displayNameFor(String code) {
        for (News3SourceName name : values()) {
            if (name.getCode().equals(code)) {
                return name.getDisplayName();
            }
        }
        return News3SourceName.NONE.getDisplayName();
    }
}
