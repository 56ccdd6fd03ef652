/*
 * Builds and sends one asynchronous history request per query, keeping the symbol in a volatile
 * field so timer runs and UI calls see the same one. queryLanviNoRequest checks the permission and
 * the URL before sending. The OkHttp callback parses the reply off the main thread and passes
 * success or error to the listener through AsyncExecutor.onUiThread. startListening and
 * stopListening share the refresh field under this object's monitor, and stopListening also
 * cancels the calls tagged with this requester.
 */
package app.resources2.modulesportal.lanvino.helper;

import app.resources2.MirovelCore;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.request.RequestManager;
import app.resources2.common.util.AsyncExecutor;
import app.resources2.service.request.ResponseStatus;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.lanvino.model.LanviNo;
import com.mirovel.android.core.modulesportal.lanvino.model.LanviNoRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asks the portal's history service for a symbol's price-step analysis of the session window:
 * GET {baseURL}historical-service/lanvino?code=CODE&amp;start=MILLIS&amp;end=MILLIS&amp;limit=N, reply
 * {pr:[{p, b, s, t}]}. An empty "pr" is reported as FAIL_RESPONSE_EMPTY. Without the module
 * permission nothing is sent and NOT_AUTHORIZED is reported. While listening, the analysis is asked
 * again every {@link #REFRESH_SECONDS} seconds.
 */
public class LanviNoRequester {

    public static final long REFRESH_SECONDS = 30;

    /**
     * Shared by all requesters; each run only enqueues a call, so the network never holds the
     * timer thread.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    private final LanviNoListener listener;
    private final ModulePermission permission;
    private final RequestManager requestManager;
    private volatile Symbol symbol;
    private ScheduledFuture<?> refresh;

    protected LanviNoRequester(Symbol symbol, LanviNoListener listener, ModulePermission permission, RequestManager requestManager) {
        this.symbol = symbol;
        this.listener = listener;
        this.permission = permission;
        this.requestManager = requestManager;
    }

    public static LanviNoRequester create(Symbol symbol, LanviNoListener listener, ModulePermission permission) {
        return new LanviNoRequester(symbol, listener, permission, MirovelCore.module().getRequestManager());
    }

    /**
     * Asks once for the analysis of symbol.
     */
    public void queryLanviNoRequest(Symbol symbol) {
        // A null argument keeps the previous symbol.
        if (symbol != null) {
            this.symbol = symbol;
        }
        // The window and limit come from a LanviNoRequest built from the app info; the same
        // request object goes back to the listener with the outcome.
        LanviNoRequest request = LanviNoRequest.create(MirovelCore.module().getAppInfo());
        // A null permission counts as allowed; a refused one reports NOT_AUTHORIZED with the
        // permission's warning and sends nothing.
        if (permission != null && !permission.isPermitted()) {
            report(new ErrorResponse(ResponseStatus.NOT_AUTHORIZED, 0, permission.getWarning(), ""), request);
            return;
        }
        HttpUrl base = HttpUrl.parse(MirovelCore.portal().getBaseUrl());
        Symbol current = this.symbol;
        if (base == null || Symbol.isEmpty(current)) {
            report(new ErrorResponse(ResponseStatus.FAIL_URL, 0, "", ""), request);
            return;
        }
        HttpUrl.Builder url = base.newBuilder().addPathSegments("historical-service/lanvino")
                .addQueryParameter("code", current.getCode())
                .addQueryParameter("limit", String.valueOf(request.getLimit()));
        // start and end are added only when set, so a request with no window sends just code and
        // limit.
        if (request.getStartTime() != null) {
            url.addQueryParameter("start", String.valueOf(request.getStartTime().getMillis()));
        }
        if (request.getEndTime() != null) {
            url.addQueryParameter("end", String.valueOf(request.getEndTime().getMillis()));
        }
        Call call = requestManager.newCall(this, new Request.Builder().url(url.build()).get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The call is marked finished before anything else, and a cancelled call reports
                // nothing.
                requestManager.finished(LanviNoRequester.this, call);
                if (!call.isCanceled()) {
                    report(new ErrorResponse(ResponseStatus.FAIL_CONNECTION, 0, String.valueOf(e.getMessage()), ""), request);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                requestManager.finished(LanviNoRequester.this, call);
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        report(new ErrorResponse(ResponseStatus.FAIL_SERVER, response.code(), "", text), request);
                        return;
                    }
                    // Parsing happens on OkHttp's callback thread; only the result moves to the
                    // main thread.
                    JSONObject json = new JSONObject(text);
                    JSONArray steps = json.optJSONArray("pr");
                    // A missing pr array and an empty one both give FAIL_RESPONSE_EMPTY, with the
                    // raw body kept in the error.
                    if (steps == null || steps.length() == 0) {
                        report(new ErrorResponse(ResponseStatus.FAIL_RESPONSE_EMPTY, response.code(), "", text), request);
                        return;
                    }
                    LanviNo lanviNo = LanviNo.createFromJson(json);
                    ErrorResponse ok = new ErrorResponse(ResponseStatus.SUCCESS, response.code(), "", text);
                    AsyncExecutor.onUiThread(LanviNoRequester.this, () -> listener.onSuccess(ok, request, lanviNo));
                } catch (Exception e) {
                    report(new ErrorResponse(ResponseStatus.FAIL_PARSE, response.code(), "", ""), request);
                }
            }
        });
    }

    private void report(ErrorResponse error, LanviNoRequest request) {
        AsyncExecutor.onUiThread(this, () -> listener.onError(error, request));
    }

    /**
     * Asks again every REFRESH_SECONDS seconds until stopListening(); calling it again keeps one
     * refresh only.
     */
    public synchronized void startListening() {
        if (refresh == null) {
            // The first repeat waits a full 30 seconds, so a caller that wants data at once must
            // query first. Each run passes the current symbol field, so a symbol given to a later
            // manual query is followed by the refresh. Runs only enqueue, so a slow reply can
            // still be pending when the next request goes out.
            refresh = TIMER.scheduleWithFixedDelay(() -> queryLanviNoRequest(symbol), REFRESH_SECONDS, REFRESH_SECONDS, TimeUnit.SECONDS);
        }
    }

    public synchronized void stopListening() {
        if (refresh != null) {
            refresh.cancel(false);
            refresh = null;
        }
        // Also cancels calls still in flight under this requester's tag, even when no refresh was
        // scheduled.
        requestManager.cancel(this);
    }
}
