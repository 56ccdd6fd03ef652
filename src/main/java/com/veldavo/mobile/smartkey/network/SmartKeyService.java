/*
 * Turns each SmartKey operation into a request with service name SmartKeyService, a method name
 * and a parameter map, sent through BaseService to the url given at construction. The String just
 * before the callback becomes the request channel. The OkHttp Callback receives the raw response.
 */
package com.veldavo.mobile.smartkey.network;

import com.veldavo.mobile.smartkey.model.DeviceInfo;

import okhttp3.Callback;

import java.util.HashMap;

public class SmartKeyService extends BaseService {
    public SmartKeyService(String url) {
        this.url = url;
    }

    /**
     * Arguments map to keys by position, not by their names. The third goes to deviceId, the
     * fourth to pushId, the fifth to platform and the sixth to pin. The DeviceInfo object goes to
     * deviceInfo and the eighth to duration, so callers must pass values in that order.
     */
    public void createSmartKey(String key, String keyEC, String fcmKey, String deviceInfo, String duration, String generatedPin, DeviceInfo smartKeyHeaderInfo, String smartKeyType, String customerNo, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("publicKey", key);
        params.put("publicKeyEC", keyEC);
        params.put("deviceId", fcmKey);
        params.put("pushId", deviceInfo);
        params.put("platform", duration);
        params.put("pin", generatedPin);
        params.put("deviceInfo", smartKeyHeaderInfo);
        params.put("duration", smartKeyType);
        sendServiceRequest("SmartKeyService", "createSmartKey", customerNo, params, callback);
    }

    public void verifyTransaction(String trxId, String signed, String otp, String customerNo, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("trxId", trxId);
        params.put("signed", signed);
        params.put("otp", otp);
        sendServiceRequest("SmartKeyService", "verifyTransaction", customerNo, params, callback);
    }

    public void cancelSmartKey(String alias, String customerNo, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyId", alias);
        sendServiceRequest("SmartKeyService", "cancelSmartKey", customerNo, params, callback);
    }

    /**
     * The first argument is sent as keyId and the second as clientKeyId. The fourth argument, not
     * the first, becomes the channel.
     */
    public void updatePushId(String customerNo, String alias, String fcmKey, String customerNo2, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyId", customerNo);
        params.put("clientKeyId", alias);
        params.put("pushId", fcmKey);
        sendServiceRequest("SmartKeyService", "updatePushId", customerNo2, params, callback);
    }

    public void waitingTransaction(String alias, String customerNo, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientKeyId", alias);
        sendServiceRequest("SmartKeyService", "waitingTransaction", customerNo, params, callback);
    }

    /**
     * The second argument is sent as trxId, the third as pin, and the fourth is the channel.
     */
    public void validatePin(String alias, String customerNo, String generatedPin, String customerNo2, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientKeyId", alias);
        params.put("trxId", customerNo);
        params.put("pin", generatedPin);
        sendServiceRequest("SmartKeyService", "validatePin", customerNo2, params, callback);
    }

    /**
     * The first argument is the trxId and the third is the channel.
     */
    public void rejectTransaction(String customerNo, String alias, String customerNo2, Callback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("trxId", customerNo);
        params.put("clientKeyId", alias);
        sendServiceRequest("SmartKeyService", "rejectTransaction", customerNo2, params, callback);
    }
}
