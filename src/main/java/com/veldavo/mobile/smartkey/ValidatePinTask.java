/*
 * Sends a PIN validation for a challenge on its own thread. It takes the encrypted PIN either from
 * the remembered copy under "j" or by encrypting the given PIN with the secret under "c". It then
 * hands that value and its inputs to ValidatePinCallback.
 */
package com.veldavo.mobile.smartkey;

import android.os.Process;

import com.veldavo.mobile.smartkey.util.CryptoUtil;
import com.veldavo.mobile.smartkey.util.DeviceInfoUtil;
import com.veldavo.mobile.smartkey.network.SmartKeyService;

import okhttp3.Callback;

class ValidatePinTask implements Runnable {

    final SmartKeyManager manager;
    final boolean useRememberedPin;
    final String pin;
    final EventCallback callback;
    final String challengeId;

    ValidatePinTask(SmartKeyManager manager, boolean useRememberedPin, String pin, EventCallback callback, String challengeId) {
        this.manager = manager;
        this.useRememberedPin = useRememberedPin;
        this.pin = pin;
        this.callback = callback;
        this.challengeId = challengeId;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            String encryptedPin;
            String tokenKey = DeviceInfoUtil.getDeviceId(manager.getContext());
            String key = manager.getString(manager.buildKey("c"));

            // The remembered copy is used only when it was requested and no PIN was given. For
            // example, useRememberedPin true with pin "1234" takes the else branch, and the
            // callback then stores that PIN as the new remembered one.
            if (useRememberedPin && pin == null) {
                String encPin = manager.getStoredValue("j");
                if (encPin == null || encPin.length() == 0) {
                    // Asking for a remembered PIN when none is stored fails with 904.
                    manager.notifyFailure(904, callback);
                    return;
                }
                byte[] rawKey = manager.deriveKey(key, tokenKey);
                encryptedPin = CryptoUtil.decrypt(encPin, rawKey, null);
            } else {
                encryptedPin = CryptoUtil.encryptPin(pin, key);
            }

            String clientKeyId = manager.getClientKeyId();
            SmartKeyService smartKeyService = new SmartKeyService(manager.url);
            Callback callback1 = new ValidatePinCallback(this, key, tokenKey, encryptedPin);

            smartKeyService.validatePin(clientKeyId, challengeId, encryptedPin, manager.appId, callback1);
        } catch (Exception e) {
            manager.notifyFailure(901, callback);
        }
    }
}
