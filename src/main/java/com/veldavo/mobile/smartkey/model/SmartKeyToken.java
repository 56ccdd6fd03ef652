package com.veldavo.mobile.smartkey.model;

/**
 * The key material returned by createSmartKey. The device adds its private keys and keeps the
 * whole token encrypted in preferences; encryptionKey is cleared before storing.
 */
public class SmartKeyToken {

    public String keyId;
    public String clientKeyId;
    public String encryptionKey;
    public String iv;
    public String symmetricKey;
    public int counter;
    public String privKey;
    public String privKeyEC;
}
