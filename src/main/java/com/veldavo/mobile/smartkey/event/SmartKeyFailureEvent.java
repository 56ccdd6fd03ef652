package com.veldavo.mobile.smartkey.event;

/**
 * Posted for every failed operation, whatever the operation: 800 empty PIN, 900 transport or
 * result code, 901 setup or crypto error, 902 unparsable reply, 903 bad signature, 904 remembered
 * PIN, or the server's own result code.
 */
public class SmartKeyFailureEvent extends SmartKeyEvent<Object> {

    public SmartKeyFailureEvent(String clientKeyId, int errorCode, String errorMessage) {
        super(clientKeyId, errorCode, errorMessage);
    }
}
