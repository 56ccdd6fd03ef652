/*
 * Runs on its own thread to send the device's push id to the server, together with the key ids
 * that waitForAuthentication read beforehand. The reply goes to AuthenticationCallback.
 */
package com.veldavo.mobile.smartkey;

import android.os.Process;

import com.veldavo.mobile.smartkey.network.SmartKeyService;

class AuthenticationTask implements Runnable {

    final SmartKeyManager manager;
    final String keyId;
    final String clientKeyId;
    final String pushId;
    final EventCallback callback;

    AuthenticationTask(SmartKeyManager manager, String keyId, String clientKeyId, String pushId, EventCallback callback) {
        this.manager = manager;
        this.keyId = keyId;
        this.clientKeyId = clientKeyId;
        this.pushId = pushId;
        this.callback = callback;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            new SmartKeyService(manager.url).updatePushId(keyId, clientKeyId, pushId, manager.appId, new AuthenticationCallback(this));
        } catch (Exception e) {
            // Any exception while building or sending the request is reported to the caller as
            // code 901.
            manager.notifyFailure(901, callback);
        }
    }
}
