/*
 * Checks a response body against an EC signature header using an embedded public key.
 */
package com.veldavo.mobile.smartkey.util;

public class SignatureVerifier {
    protected static final com.google.gson.Gson gson = new com.google.gson.Gson();

    public static boolean verifySignature(byte[] jsonResponseBytes, String signatureHeader) {

        if (jsonResponseBytes == null || signatureHeader == null) {
            return false;
        }

        try {
            // This hex digest is what verifyEc treats as the payload, matching what signEc signs.
            String bodyHash = CryptoUtil.sha256Hex(jsonResponseBytes);

            String key = "AhkY04ovhQ+GLSG5x1v+LKxApKHouTc7POObr1mEYyh7";
            return CryptoUtil.verifyEc(bodyHash, signatureHeader, key);

        } catch (Exception ex) {
            // Any decoding or crypto failure ends in false after this message.
            System.err.println("SmartKey invalid signature error.");
        }
        return false;
    }
}
