/*
 * Loads the explanation text of one calendar event in the background and reports it through the
 * callback on the main thread. create wires in the core's request manager, and load checks its
 * inputs, builds the URL, reports onLoading and enqueues one call registered with the request
 * manager under this helper. Each outcome ends in exactly one of onDetailLoaded or onError. cancel
 * asks the request manager to drop the calls registered for this helper, and a cancelled call then
 * reports nothing.
 */
package app.resources2.calendar.detail.helper;

import app.resources2.MirovelCore;
import app.resources2.common.request.RequestManager;
import app.resources2.common.util.AsyncExecutor;
import app.resources2.service.request.ResponseStatus;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads the explanation of one economic calendar event: GET
 * {baseURL}calendar-service/events/{id}/detail, reply {detail: text}.
 */
public class CalendarDetailHelper {

    private final CalendarEntity entity;
    private final CalendarDetailCallback callback;
    private final RequestManager requestManager;

    protected CalendarDetailHelper(CalendarEntity entity, CalendarDetailCallback callback, RequestManager requestManager) {
        this.entity = entity;
        this.callback = callback;
        this.requestManager = requestManager;
    }

    public static CalendarDetailHelper create(CalendarEntity entity, CalendarDetailCallback callback) {
        return new CalendarDetailHelper(entity, callback, MirovelCore.module().getRequestManager());
    }

    public void load() {
        HttpUrl base = HttpUrl.parse(MirovelCore.portal().getBaseUrl());
        // An unparsable base URL or a missing or empty id is reported as FAIL_URL instead of being
        // thrown, and onLoading is never sent in that case.
        if (base == null || entity == null || entity.getId().isEmpty()) {
            AsyncExecutor.onUiThread(this, () -> callback.onError(ResponseStatus.FAIL_URL));
            return;
        }
        // addPathSegments splits on "/" into two segments, while addPathSegment escapes the id, so
        // an id "a/b" stays one segment as a%2Fb.
        HttpUrl url = base.newBuilder().addPathSegments("calendar-service/events").addPathSegment(entity.getId())
                .addPathSegment("detail").build();
        AsyncExecutor.onUiThread(this, callback::onLoading);
        Call call = requestManager.newCall(this, new Request.Builder().url(url).get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The call is released from the request manager before the cancel check, so a
                // cancelled call is released too.
                requestManager.finished(CalendarDetailHelper.this, call);
                // A call stopped through cancel() fails here, and the check keeps it from
                // reporting an error.
                if (!call.isCanceled()) {
                    AsyncExecutor.onUiThread(CalendarDetailHelper.this, () -> callback.onError(ResponseStatus.FAIL_CONNECTION));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                requestManager.finished(CalendarDetailHelper.this, call);
                // try-with-resources closes the body on every path, including the early return.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        AsyncExecutor.onUiThread(CalendarDetailHelper.this, () -> callback.onError(ResponseStatus.FAIL_SERVER));
                        return;
                    }
                    // A reply without "detail" yields "", so onDetailLoaded can get an empty
                    // string. Malformed JSON throws and ends in FAIL_PARSE.
                    String detail = new JSONObject(body.string()).optString("detail", "");
                    AsyncExecutor.onUiThread(CalendarDetailHelper.this, () -> callback.onDetailLoaded(detail));
                } catch (Exception e) {
                    // This also catches an IOException while reading the body, which is then
                    // reported as a parse failure.
                    AsyncExecutor.onUiThread(CalendarDetailHelper.this, () -> callback.onError(ResponseStatus.FAIL_PARSE));
                }
            }
        });
    }

    public void cancel() {
        requestManager.cancel(this);
    }
}
