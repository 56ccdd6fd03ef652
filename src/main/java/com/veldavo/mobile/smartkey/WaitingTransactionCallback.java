/*
 * Handles the reply to a query for a waiting transaction. After the manager verifies and unpacks
 * it, inner code 100 sends a WaitingTransactionEvent with the result, and any other inner code is
 * sent as a failure with that code.
 */
package com.veldavo.mobile.smartkey;

import com.veldavo.mobile.smartkey.event.WaitingTransactionEvent;
import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.model.SmartKeyResult;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class WaitingTransactionCallback implements Callback {
    final WaitingTransactionTask task;

    WaitingTransactionCallback(WaitingTransactionTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        task.manager.notifyFailureWithMessage(900, e.getMessage(), task.callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ServiceResult serviceResult = task.manager.parseResponse(response, task.callback);

        // A null result means parseResponse has already reported 902 or 903.
        if (serviceResult == null) {
            return;
        }

        // A false return means checkResultCode has already reported 900.
        if (task.manager.checkResultCode(serviceResult, task.callback)) {
            SmartKeyResult smartKeyResult = task.manager.gson.fromJson(serviceResult.result, SmartKeyResult.class);

            if (100 == smartKeyResult.getCode()) {
                task.callback.onEvent(new WaitingTransactionEvent(task.manager.getClientKeyId(), smartKeyResult));
            } else {
                task.manager.notifyFailure(smartKeyResult.getCode(), task.callback);
            }
        }
    }
}
