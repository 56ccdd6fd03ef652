/*
 * Reaches EventCallback.onSuccess, with the new keyId as its payload.
 */
package com.veldavo.mobile.smartkey.event;

public class CreateSmartkeyEvent extends SmartKeyEvent<String> {

    public CreateSmartkeyEvent(String clientKeyId, String keyId) {
        super(clientKeyId, true, keyId);
    }
}
