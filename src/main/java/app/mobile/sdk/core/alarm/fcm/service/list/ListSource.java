/*
 * Fetches the user's alarm list and turns it into FcmAlarmItem objects for the listener. onSuccess
 * parses the body and looks up each alarm's symbol code, using Symbol.EMPTY when the code is
 * unknown. Any JSON error turns the whole reply into a parse failure rather than a partial list.
 * The listener is optional, because every callback checks it for null.
 */
package app.mobile.sdk.core.alarm.fcm.service.list;

import app.alarm.component.AuthenticatedRequest;
import app.resources2.MirovelCore;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.configuration.model.Symbol;
import lib.platform.android.core.modules.alarm.fcm.model.FcmAlarmItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's alarms: GET {mobileServerURL}alarms?{session parameters}. The reply is a JSON
 * array of alarms {id, symbol, type, field, operator, value} (or an object holding it under
 * "alarms"); each alarm's symbol is looked up in the app's symbol list.
 */
public class ListSource extends AuthenticatedRequest {
    private ListListener listener;

    public static ListSource create() {
        return new ListSource();
    }

    public void setListener(ListListener listener) {
        this.listener = listener;
    }

    @Override
    protected RequestUrl getUrl() {
        return RequestUrl.of(getServerConfig().getMobileServerUrl(), "alarms?" + getSessionInfo().getParameters());
    }

    @Override
    protected void onStart(NewsEvent event) {
        if (listener != null) listener.onNewsEvent(event);
    }

    @Override
    protected void onSuccess(ErrorResponse response, String text) {
        List<FcmAlarmItem> alarms = new ArrayList<>();
        try {
            String trimmed = text.trim();
            // After trimming, a body starting with '[' is read as the array itself. Anything else
            // must be an object, and its "alarms" array is used. An object without that key gives
            // an empty list, not a failure.
            JSONArray array = trimmed.startsWith("[") ? new JSONArray(trimmed) : new JSONObject(trimmed).optJSONArray("alarms");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws for an element that is not an object, and that fails
                    // the whole reply.
                    JSONObject json = array.getJSONObject(i);
                    Symbol symbol = MirovelCore.symbol().getSymbol(json.optString("symbol", ""));
                    alarms.add(FcmAlarmItem.createFromJSON(json, symbol != null ? symbol : Symbol.EMPTY));
                }
            }
        } catch (JSONException e) {
            // The parse failure keeps the HTTP code and the raw text, sets FAIL_PARSE as the
            // status, and passes an empty message.
            if (listener != null) listener.onFailure(new ErrorResponse(ResponseStatus.FAIL_PARSE, response.getCode(), e.getMessage() == null ? "" : e.getMessage(), text), "");
            return;
        }
        if (listener != null) listener.onSuccess(response, alarms);
    }

    @Override
    protected void onFailure(ErrorResponse response, String text) {
        // Server or connection failures pass on the response's own message; the body text is not
        // read here.
        if (listener != null) listener.onFailure(response, response.getMessage());
    }
}
