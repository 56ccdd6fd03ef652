/*
 * Immutable outcome of one client key operation, carrying either a typed result or an error code
 * and message.
 */
package com.veldavo.mobile.smartkey.event;

public class SmartKeyEvent<T> {

    private final String clientKeyId;
    private final boolean success;
    private final T result;
    private final int errorCode;
    private final String errorMessage;

    /**
     * Failure form: success is always false and result is null, so callers should read the error
     * fields only when isSuccess() is false.
     */
    public SmartKeyEvent(String clientKeyId, int errorCode, String errorMessage) {
        this.clientKeyId = clientKeyId;
        this.success = false;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.result = null;
    }

    /**
     * Result form: errorCode is 0 and errorMessage is null, even when success is passed as false.
     */
    public SmartKeyEvent(String clientKeyId, boolean success, T result) {
        this.clientKeyId = clientKeyId;
        this.success = success;
        this.errorCode = 0;
        this.errorMessage = null;
        this.result = result;
    }

    public String getClientKeyId() {
        return clientKeyId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }


}
