/*
 * Starts activation on a background thread. It checks the PIN, generates fresh RSA and EC key
 * pairs and two random secrets, and encrypts the PIN with one of the secrets. It then sends the
 * public keys, device id and device details to the server. The private material travels with
 * CreateSmartKeyCallback, which stores it once the server agrees.
 */
package com.veldavo.mobile.smartkey;

import android.os.Process;

import com.veldavo.mobile.smartkey.util.CryptoUtil;
import com.veldavo.mobile.smartkey.util.DeviceInfoUtil;
import com.veldavo.mobile.smartkey.util.StringUtil;
import com.veldavo.mobile.smartkey.constants.LockType;
import com.veldavo.mobile.smartkey.model.CryptoKeyPair;
import com.veldavo.mobile.smartkey.model.DeviceInfo;
import com.veldavo.mobile.smartkey.network.SmartKeyService;

import okhttp3.Callback;

class CreateSmartKeyTask implements Runnable {

    final SmartKeyManager manager;
    final String pin;
    final EventCallback callback;
    final String userId;
    final LockType lockType;
    final boolean rememberPin;

    CreateSmartKeyTask(SmartKeyManager manager, String pin, EventCallback callback, String userId, LockType lockType, boolean rememberPin) {
        this.manager = manager;
        this.pin = pin;
        this.callback = callback;
        this.userId = userId;
        this.lockType = lockType;
        this.rememberPin = rememberPin;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // An empty PIN fails with 800 before any key generation or network work.
        if (StringUtil.isEmpty(pin)) {
            manager.notifyFailure(800, callback);
            return;
        }

        try {
            CryptoKeyPair keyPair = CryptoUtil.generateRsaKeyPair();
            CryptoKeyPair keyPairEC = CryptoUtil.generateEcKeyPair();
            DeviceInfo deviceInfo = DeviceInfoUtil.getDeviceInfo(manager.getContext());
            // privKeyPass (32 chars) encrypts the PIN and is later stored under "c"; tokenKey (16
            // chars) later keys the saved token and is stored under "d".
            String privKeyPass = CryptoUtil.randomString(32);
            String tokenKey = CryptoUtil.randomString(16);
            String encPass = CryptoUtil.encryptPin(pin, privKeyPass);
            SmartKeyService smartKeyService = new SmartKeyService(manager.url);
            Callback callback1 = new CreateSmartKeyCallback(this, keyPair, keyPairEC,
                    privKeyPass, tokenKey, encPass);
            smartKeyService.createSmartKey(keyPair.publicKeyBase64, keyPairEC.publicKeyBase64,
                    DeviceInfoUtil.getDeviceId(manager.getContext()), userId, "android",
                    encPass, deviceInfo, manager.requestTimeout, manager.appId, callback1);
        } catch (Exception e) {
            // Failures in key generation, device lookup or request dispatch all reach the caller
            // as 901.
            manager.notifyFailure(901, callback);
        }
    }
}
