package com.veldavo.mobile.smartkey.model;

import java.util.HashMap;

/**
 * The request envelope. BaseService serializes it with Gson and posts it as the form field
 * "service".
 */
public class ServiceModel {

    private final String service;
    private final String method;
    private final String channel;
    private final HashMap<String, Object> params;

    public ServiceModel(String service, String method, String channel, HashMap<String, Object> params) {
        this.service = service;
        this.method = method;
        this.channel = channel;
        this.params = params;
    }
}
