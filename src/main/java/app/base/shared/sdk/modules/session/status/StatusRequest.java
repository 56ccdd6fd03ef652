/*
 * Supplies the status path to its BaseRequest base and reads the reply in the base's success hook;
 * a well-formed OK reply becomes onTick then onComplete, and the base's failure hook becomes
 * onError.
 */
package app.base.shared.sdk.modules.session.status;

import app.resources2.base.BaseRequest;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.service.request.ResponseStatus;

import org.json.JSONObject;

/**
 * Asks the portal whether the market data session is up: GET
 * {baseURL}session-service/status?udid=…&amp;deviceinfo=…&amp;appversion=…, reply {status:"OK",
 * time: ms since the epoch}. A status other than "OK" (or an unreadable reply) is a failure.
 */
public class StatusRequest extends BaseRequest {

    private StatusRequestCallback callback;

    public static StatusRequest create() {
        return new StatusRequest();
    }

    public void setCallback(StatusRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    protected RequestUrl getUrl() {
        // getParameters is appended as the whole query string after the question mark.
        return RequestUrl.of(portal().getBaseUrl(), "session-service/status?" + getSessionInfo().getParameters());
    }

    @Override
    protected void onSuccess(ErrorResponse response, String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (Exception e) {
            reportError(ResponseStatus.FAIL_PARSE, response.getCode(), "", text);
            return;
        }
        // Case is ignored, so "ok" passes; a missing status reads as empty and fails with the
        // reply's message.
        if (!"OK".equalsIgnoreCase(json.optString("status", ""))) {
            reportError(ResponseStatus.FAIL_SERVER, response.getCode(), json.optString("message", ""), text);
            return;
        }
        // With no callback set, a good reply is read but heard by no one.
        if (callback != null) {
            // A reply without time reports the device clock instead.
            callback.onTick(json.optLong("time", System.currentTimeMillis()));
            callback.onComplete();
        }
    }

    @Override
    protected void onFailure(ErrorResponse response, String text) {
        if (callback != null) {
            callback.onError(response);
        }
    }
}
