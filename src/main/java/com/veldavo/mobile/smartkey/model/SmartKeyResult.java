package com.veldavo.mobile.smartkey.model;

import com.google.gson.JsonElement;

/**
 * The operation result inside ServiceResult.result: the server's code and message, the payload
 * (parsed further as SmartKeyToken or ValidationReturn) and whether the key must be created again.
 */
public class SmartKeyResult {

    private int code;
    private String message;
    private JsonElement result;
    private boolean reActivationRequired;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getResult() {
        return result;
    }

    public boolean isReActivationRequired() {
        return reActivationRequired;
    }
}
