package com.veldavo.mobile.smartkey.model;

/**
 * The validatePin payload: the server half of the token key, the transaction key encrypted with
 * the device RSA key, and the transaction details encrypted with that key.
 */
public class ValidationReturn {

    private String encKey;
    private String dkEnc;
    private String detailsEnc;

    public String getEncKey() {
        return encKey;
    }

    public String getDkEnc() {
        return dkEnc;
    }

    public String getDetailsEnc() {
        return detailsEnc;
    }
}
