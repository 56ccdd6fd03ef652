package com.veldavo.mobile.smartkey.model;

/**
 * A generated key pair as Base64 of the encoded keys (X.509 public, PKCS#8 private).
 */
public class CryptoKeyPair {

    public String publicKeyBase64;
    public String privateKeyBase64;
}
