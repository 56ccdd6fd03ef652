/*
 * Reaches EventCallback.onSuccess with the decrypted transaction, whose fingerprint
 * verifyTransaction then signs.
 */
package com.veldavo.mobile.smartkey.event;

import com.veldavo.mobile.smartkey.model.SmartKeyTransaction;

public class ValidatePinEvent extends SmartKeyEvent<SmartKeyTransaction> {

    public ValidatePinEvent(String clientKeyId, SmartKeyTransaction transaction) {
        super(clientKeyId, true, transaction);
    }
}
