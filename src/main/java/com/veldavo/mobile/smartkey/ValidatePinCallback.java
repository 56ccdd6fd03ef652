/*
 * Handles the server reply to a PIN validation. If the server demands reactivation, the local keys
 * are cleared and the failure is passed on. On inner code 700, the transaction details are
 * decrypted with the stored token and signed, and the token's counter is advanced before a
 * ValidatePinEvent is sent. The values saved here ("f", "g" and the pending token in "h") feed the
 * later verify and reject calls.
 */
package com.veldavo.mobile.smartkey;

import com.veldavo.mobile.smartkey.util.CryptoUtil;
import com.veldavo.mobile.smartkey.event.ValidatePinEvent;
import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.model.SmartKeyResult;
import com.veldavo.mobile.smartkey.model.SmartKeyToken;
import com.veldavo.mobile.smartkey.model.SmartKeyTransaction;
import com.veldavo.mobile.smartkey.model.ValidationReturn;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class ValidatePinCallback implements Callback {

    final ValidatePinTask task;
    final String key;
    /**
     * deviceInfo holds the device id that ValidatePinTask used as the remembered-PIN token key,
     * and key holds the value stored under "c".
     */
    final String deviceInfo;
    final String encryptedPin;

    ValidatePinCallback(ValidatePinTask task, String key, String deviceInfo, String encryptedPin) {
        this.task = task;
        this.key = key;
        this.deviceInfo = deviceInfo;
        this.encryptedPin = encryptedPin;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        task.manager.notifyFailureWithMessage(900, e.getMessage(), task.callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ServiceResult serviceResult = task.manager.parseResponse(response, task.callback);

        if (serviceResult == null) {
            return;
        }

        if (!task.manager.checkResultCode(serviceResult, task.callback)) {
            return;
        }

        SmartKeyResult smartKeyResult = task.manager.gson.fromJson(serviceResult.result, SmartKeyResult.class);

        if (smartKeyResult.isReActivationRequired()) {
            task.manager.clearKeys();
            task.manager.notifyFailureWithMessage(smartKeyResult.getCode(), smartKeyResult.getMessage(), task.callback);
            return;
        }

        if (700 == smartKeyResult.getCode()) {
            if (task.useRememberedPin) {
                // Stores the PIN value just sent, so a newly entered PIN replaces any remembered
                // one.
                task.manager.rememberPin(key, deviceInfo, encryptedPin, task.callback);
            }

            ValidationReturn vr = task.manager.gson.fromJson(smartKeyResult.getResult(), ValidationReturn.class);

            try {
                String iv = task.manager.getString(task.manager.buildKey("i"));
                String tokenKey = task.manager.getString(task.manager.buildKey("d"));
                // vr.getEncKey() plays the role that token.encryptionKey had when
                // CreateSmartKeyCallback saved the token, and "d" supplies the same token key.
                SmartKeyToken token = task.manager.decryptToken(vr.getEncKey(), task.manager.getString(task.manager.buildKey("d")));

                // The RSA private key kept inside the token unwraps the symmetric key that
                // encrypts the transaction details.
                String symmetricKey = CryptoUtil.decryptRsa(vr.getDkEnc(), token.privKey);
                String tranDetails = CryptoUtil.decrypt(vr.getDetailsEnc(), symmetricKey, iv);
                SmartKeyTransaction transaction = task.manager.gson.fromJson(tranDetails, SmartKeyTransaction.class);

                String fingerPrint = CryptoUtil.signEc(transaction.getFingerPrint(), token.privKeyEC);
                // The counter signed here is the value before the increment below; "f" and "g" are
                // what VerifyTransactionTask later sends.
                String signedCounter = CryptoUtil.encrypt(String.valueOf(token.counter), token.symmetricKey, iv);

                task.manager.putPreference(task.manager.buildKey("f"), fingerPrint);
                task.manager.putPreference(task.manager.buildKey("g"), signedCounter);

                token.counter += 1;
                // The advanced token goes to the pending slot "h", not "a"; restoreKey promotes it
                // only after a verify (102) or reject (103) reply.
                task.manager.storeToken(token, vr.getEncKey(), tokenKey);

                task.callback.onEvent(new ValidatePinEvent(task.manager.getClientKeyId(), transaction));
            } catch (Exception e) {
                task.manager.notifyFailure(901, task.callback);
            }
        } else {
            task.manager.notifyFailure(smartKeyResult.getCode(), task.callback);
        }
    }
}
