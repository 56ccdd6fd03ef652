/*
 * Handles the server reply to a transaction verification. A reactivation demand clears the local
 * keys and forwards the server's code and message. Inner code 102 promotes the pending token and
 * sends a VerifyTransactionEvent, and any other code becomes a failure with that code.
 */
package com.veldavo.mobile.smartkey;

import com.veldavo.mobile.smartkey.event.VerifyTransactionEvent;
import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.model.SmartKeyResult;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class VerifyTransactionCallback implements Callback {

    final VerifyTransactionTask task;

    VerifyTransactionCallback(VerifyTransactionTask task) {
        this.task = task;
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
        // This is checked before the result code, so a reactivation demand takes precedence over
        // any code.
        if (smartKeyResult.isReActivationRequired()) {
            task.manager.clearKeys();
            task.manager.notifyFailureWithMessage(smartKeyResult.getCode(), smartKeyResult.getMessage(), task.callback);
            return;
        }

        if (102 == smartKeyResult.getCode()) {
            // restoreKey copies the pending token from "h" into "a", so the counter advanced
            // during PIN validation becomes active only on this success.
            task.manager.restoreKey();

            task.callback.onEvent(new VerifyTransactionEvent(task.manager.getClientKeyId(), smartKeyResult));
        } else {
            task.manager.notifyFailure(smartKeyResult.getCode(), task.callback);
        }
    }
}
