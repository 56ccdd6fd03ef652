/*
 * Completes activation once the server answers a create request from CreateSmartKeyTask. It holds
 * the private halves of both key pairs and the secrets generated there. On inner code 500 the
 * token from the reply gets the private keys, and the secrets, token iv and lock type go to
 * preferences. The token is then encrypted and saved, and the PIN may be remembered before the
 * success event. Any other inner code becomes a failure event with that code.
 */
package com.veldavo.mobile.smartkey;

import com.veldavo.mobile.smartkey.util.DeviceInfoUtil;
import com.veldavo.mobile.smartkey.event.CreateSmartkeyEvent;
import com.veldavo.mobile.smartkey.model.CryptoKeyPair;
import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.model.SmartKeyResult;
import com.veldavo.mobile.smartkey.model.SmartKeyToken;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class CreateSmartKeyCallback implements Callback {

    final CreateSmartKeyTask task;
    final CryptoKeyPair keyPair;
    final CryptoKeyPair ecKeyPair;
    /**
     * key is the random PIN-encryption password, stored under "c", and iv is the random token key,
     * stored under "d"; CreateSmartKeyTask creates both.
     */
    final String key;
    final String iv;
    final String encryptedPin;

    CreateSmartKeyCallback(CreateSmartKeyTask task, CryptoKeyPair keyPair, CryptoKeyPair ecKeyPair, String key, String iv, String encryptedPin) {
        this.task = task;
        this.keyPair = keyPair;
        this.ecKeyPair = ecKeyPair;
        this.key = key;
        this.iv = iv;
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

        if (task.manager.checkResultCode(serviceResult, task.callback)) {
            SmartKeyResult smartKeyResult = task.manager.gson.fromJson(serviceResult.result, SmartKeyResult.class);

            if (500 == smartKeyResult.getCode()) {
                // Old keys are cleared only once the new key is granted; a non-500 inner code
                // keeps the device's existing key.
                task.manager.clearKeys();
                SmartKeyToken token = task.manager.gson.fromJson(smartKeyResult.getResult(), SmartKeyToken.class);
                // Only the public keys were sent in the create request, so the private keys are
                // attached to the token here, before it is encrypted and saved.
                token.privKey = keyPair.privateKeyBase64;
                token.privKeyEC = ecKeyPair.privateKeyBase64;

                try {
                    task.manager.putPreference(task.manager.buildKey("c"), key);
                    task.manager.putPreference(task.manager.buildKey("d"), iv);
                    // The token iv must be stored before saveToken, which reads it back from "i"
                    // to encrypt the token.
                    task.manager.putPreference(task.manager.buildKey("i"), token.iv);
                    task.manager.storeLockType(task.lockType);
                    task.manager.saveToken(token, token.encryptionKey, iv);

                    if (task.rememberPin) {
                        // This runs after saveToken because rememberPin derives its key from the
                        // client key id that saveToken just stored; a false return means a 904
                        // failure was already sent.
                        if (!task.manager.rememberPin(key, DeviceInfoUtil.getDeviceId(task.manager.getContext()), encryptedPin, task.callback)) {
                            return;
                        }
                    }

                    task.callback.onEvent(new CreateSmartkeyEvent(task.manager.getClientKeyId(), token.keyId));
                } catch (Exception e) {
                    task.manager.notifyFailure(901, task.callback);
                }
            } else {
                task.manager.notifyFailure(smartKeyResult.getCode(), task.callback);
            }
        }
    }
}
