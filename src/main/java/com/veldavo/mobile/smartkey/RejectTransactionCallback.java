/*
 * Handles the server reply to a transaction rejection. After the manager verifies and unpacks the
 * reply, inner code 103 counts as success: the pending token is promoted and a
 * RejectTransactionEvent carries the result. Any other inner code becomes a failure with that
 * code.
 */
package com.veldavo.mobile.smartkey;

import com.veldavo.mobile.smartkey.event.RejectTransactionEvent;
import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.model.SmartKeyResult;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class RejectTransactionCallback implements Callback {

    final RejectTransactionTask task;

    RejectTransactionCallback(RejectTransactionTask task) {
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

        if (task.manager.checkResultCode(serviceResult, task.callback)) {
            SmartKeyResult smartKeyResult = task.manager.gson.fromJson(serviceResult.result, SmartKeyResult.class);
            if (103 == smartKeyResult.getCode()) {
                // restoreKey copies the token that ValidatePinCallback saved under "h" into "a",
                // so the advanced counter becomes active only once the server answers 103.
                task.manager.restoreKey();
                task.callback.onEvent(new RejectTransactionEvent(task.manager.getClientKeyId(), smartKeyResult));
            } else {
                task.manager.notifyFailure(smartKeyResult.getCode(), task.callback);
            }
        }
    }
}
