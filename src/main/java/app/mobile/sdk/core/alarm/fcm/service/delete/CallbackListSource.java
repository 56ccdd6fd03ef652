/*
 * Sends one delete request for the alarm given to setAlarm and reports the result to the listener.
 * setAlarm must come before the request runs, because getUrl reads the alarm's id. setListener may
 * be skipped, since every callback checks the listener for null.
 */
package app.mobile.sdk.core.alarm.fcm.service.delete;

import app.alarm.component.AuthenticatedRequest;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.service.request.HttpMethod;
import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deletes one alarm: DELETE {mobileServerURL}alarms/{id}?{session parameters}. The reply may carry
 * a "message" for the user.
 */
public class CallbackListSource extends AuthenticatedRequest {
    private DeleteListener listener;
    private FcmAlarmItem alarm;

    public static CallbackListSource create() {
        return new CallbackListSource();
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public void setAlarm(FcmAlarmItem alarm) {
        this.alarm = alarm;
    }

    @Override
    protected RequestUrl getUrl() {
        // An alarm the service never stored has no id, and so no URL (reported as FAIL_URL).
        if (alarm.getId().isEmpty()) return RequestUrl.of("");
        // The id goes into the path unchanged, followed by the session parameters; for example, id
        // 42 gives alarms/42?{parameters}.
        return RequestUrl.of(getServerConfig().getMobileServerUrl(), "alarms/" + alarm.getId() + "?" + getSessionInfo().getParameters());
    }

    @Override
    protected HttpMethod getMethod() {
        return HttpMethod.GENERIC_GET_DELETE;
    }

    @Override
    protected void onStart(NewsEvent event) {
        if (listener != null) listener.onNewsEvent(event);
    }

    @Override
    protected void onSuccess(ErrorResponse response, String text) {
        // The success message can be empty, because messageOf returns empty text when the reply
        // has none.
        if (listener != null) listener.onSuccess(response, alarm, messageOf(text));
    }

    @Override
    protected void onFailure(ErrorResponse response, String text) {
        String message = messageOf(text);
        // The reply's message is preferred. When it is empty, the response's own message is used,
        // so an empty or non-JSON body still gives the user some text.
        if (listener != null) listener.onFailure(response, alarm, message.isEmpty() ? response.getMessage() : message);
    }

    /**
     * Reads "message" from a JSON object reply. Null or empty text, text that is not JSON, and an
     * object without the key all give empty text.
     */
    private static String messageOf(String text) {
        if (text == null || text.isEmpty()) return "";
        try {
            return new JSONObject(text).optString("message", "");
        } catch (JSONException e) {
            return "";
        }
    }
}
