package app.mobile.sdk.core.alarm.fcm.service.add;

import app.alarm.component.AuthenticatedRequest;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.service.request.HttpMethod;
import app.resources2.service.request.ResponseStatus;
import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores one alarm on the alarm service: POST {mobileServerURL}alarms?{session parameters} with
 * the alarm as JSON ({@link FcmAlarmItem#toJSON()}). The reply is the stored alarm
 * {id, symbol, type, field, operator, value}; an unreadable reply keeps the sent alarm.
 */
public class AlarmSource extends AuthenticatedRequest {
    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private AlarmCallback callback;
    private FcmAlarmItem alarm;

    public static AlarmSource create() {
        return new AlarmSource();
    }

    public void setCallback(AlarmCallback callback) {
        this.callback = callback;
    }

    public void setAlarm(FcmAlarmItem alarm) {
        this.alarm = alarm;
    }

    @Override
    protected RequestUrl getUrl() {
        return RequestUrl.of(getServerConfig().getMobileServerUrl(), "alarms?" + getSessionInfo().getParameters());
    }

    @Override
    protected HttpMethod getMethod() {
        return HttpMethod.GENERIC_POST_JSON;
    }

    @Override
    protected RequestBody getBody() {
        try {
            return RequestBody.create(alarm.toJSON().toString(), JSON);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected void onStart(NewsEvent event) {
        if (callback != null) callback.onNewsEvent(event);
    }

    @Override
    protected void onSuccess(ErrorResponse response, String text) {
        FcmAlarmItem stored = alarm;
        try {
            stored = FcmAlarmItem.createFromJSON(new JSONObject(text), alarm.getSymbol());
        } catch (JSONException e) {
            // the service answered without the stored alarm; the sent one stands for it
        }
        if (callback != null) callback.onSuccess(response, stored);
    }

    @Override
    protected void onFailure(ErrorResponse response, String text) {
        if (callback != null) callback.onFailure(response, alarm, messageOf(response, text));
    }

    /**
     * The reply's "message" when it has one, else the HTTP message.
     */
    static String messageOf(ErrorResponse response, String text) {
        if (text != null && !text.isEmpty()) {
            try {
                String message = new JSONObject(text).optString("message", "");
                if (!message.isEmpty()) return message;
            } catch (JSONException e) {
                // not a JSON reply
            }
        }
        return response.getStatus() == ResponseStatus.SUCCESS ? "" : response.getMessage();
    }
}
