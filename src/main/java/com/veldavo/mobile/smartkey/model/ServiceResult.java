package com.veldavo.mobile.smartkey.model;

import com.google.gson.l_2;

/**
 * A holder with public fields and no logic of its own.
 */
public class ServiceResult {

    /**
     * Callers read and write these fields directly.
     */
    public String resultCode;
    public String resultMessage;
    public l_2 result;
}
