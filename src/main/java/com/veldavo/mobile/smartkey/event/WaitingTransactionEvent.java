/*
 * Not a SmartKeyFailureEvent, so EventCallback passes it with its SmartKeyResult to onSuccess.
 */
package com.veldavo.mobile.smartkey.event;

import com.veldavo.mobile.smartkey.model.SmartKeyResult;

public class WaitingTransactionEvent extends SmartKeyEvent<SmartKeyResult> {

    public WaitingTransactionEvent(String clientKeyId, SmartKeyResult result) {
        super(clientKeyId, true, result);
    }
}
