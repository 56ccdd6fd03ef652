/*
 * Handles the server reply to a push id update started by AuthenticationTask. A transport error
 * reports 900 with the exception message. A reply is verified and unpacked by the manager, and an
 * inner code other than 500 reaches the caller as a failure carrying that code.
 */
package com.veldavo.mobile.smartkey;

import com.veldavo.mobile.smartkey.model.ServiceResult;
import com.veldavo.mobile.smartkey.model.SmartKeyResult;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class AuthenticationCallback implements Callback {

    final AuthenticationTask task;

    AuthenticationCallback(AuthenticationTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        task.manager.notifyFailureWithMessage(900, e.getMessage(), task.callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // parseResponse has already reported the failure when it returns null, so returning here
        // avoids a second event.
        ServiceResult serviceResult = task.manager.parseResponse(response, task.callback);

        if (serviceResult == null) {
            return;
        }

        // A false return means checkResultCode has already sent a 900 failure with the server's
        // message.
        if (task.manager.checkResultCode(serviceResult, task.callback)) {
            SmartKeyResult smartKeyResult = task.manager.gson.fromJson(serviceResult.result, SmartKeyResult.class);

            // Only a failure is reported; success sends no event.
            if (500 != smartKeyResult.getCode()) {
                task.manager.notifyFailure(smartKeyResult.getCode(), task.callback);
            }
        }
    }
}
