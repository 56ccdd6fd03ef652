/*
 * Not a SmartKeyFailureEvent, so EventCallback passes it with its SmartKeyResult to onSuccess.
 */
package com.veldavo.mobile.smartkey.event;

import com.veldavo.mobile.smartkey.model.SmartKeyResult;

public class VerifyTransactionEvent extends SmartKeyEvent<SmartKeyResult> {

    public VerifyTransactionEvent(String clientKeyId, SmartKeyResult result) {
        super(clientKeyId, true, result);
    }
}
