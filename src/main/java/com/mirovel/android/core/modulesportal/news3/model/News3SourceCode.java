/*
 * Lists news source codes; parseEntity compares an item's source against KAP's code.
 */
package com.mirovel.android.core.modulesportal.news3.model;

public enum News3SourceCode {
    FRKS("FRKS"),
    KAP("KAP"),
    DHA("DHA");

    private String code;

    private News3SourceCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

}
