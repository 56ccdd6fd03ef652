package com.veldavo.mobile.smartkey.model;

/**
 * The decrypted transaction details; the fingerprint is signed with the device EC key and sent
 * back by verifyTransaction.
 */
public class SmartKeyTransaction {

    private String fingerPrint;

    public String getFingerPrint() {
        return fingerPrint;
    }
}
