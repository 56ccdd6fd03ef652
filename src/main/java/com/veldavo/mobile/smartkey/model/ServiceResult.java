/*
 * Plain holder for a service reply: result code, message and a JSON payload.
 */
package com.veldavo.mobile.smartkey.model;

import com.google.gson.JsonElement;

public class ServiceResult {

    public String resultCode;
    public String resultMessage;
    public JsonElement result;
}
