package app.resources2.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.core.android.base.config.AppInfo;
import app.resources2.MirovelCore;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.ServerType;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.common.request.RequestManager;
import app.resources2.logging.Logger;
import app.resources2.property.PortalProperty;
import app.resources2.property.UrlProperty;
import app.resources2.service.request.HttpMethod;
import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.utilities.model.NameValue;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the portal requests: a subclass gives the URL (and, when needed, method, body and
 * headers); {@link #execute()} sends it on the core's {@link RequestManager} and reports the
 * outcome on the main thread: {@link #onStart}, then {@link #onSuccess} for HTTP 2xx/304 or
 * {@link #onFailure} otherwise. A cancelled request reports nothing more.
 */
public abstract class BaseRequest {

    /** settings.json key of the value sent as "Authorization" by authorized methods. */
    public static final String KEY_AUTHORIZATION = "portalAuthorization";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;

    protected abstract RequestUrl getUrl();

    protected HttpMethod getMethod() {
        return HttpMethod.GENERIC_GET;
    }

    /** The body of POST requests; null sends none (an empty body for POST). */
    protected RequestBody getBody() {
        return null;
    }

    protected List<NameValue> getHeaders() {
        return Collections.emptyList();
    }

    protected ServerType getServerType() {
        return ServerType.PORTAL;
    }

    /** Name in the log and key under which the request manager keeps (and cancels) the call. */
    public String getName() {
        return getClass().getSimpleName();
    }

    protected void onStart(NewsEvent event) {
    }

    /** A 2xx or 304 reply; [text] is the reply body ("" for 304). */
    protected abstract void onSuccess(ErrorResponse response, String text);

    protected void onFailure(ErrorResponse response, String text) {
    }

    protected PortalProperty portal() {
        return MirovelCore.portal();
    }

    protected ServerConfig getServerConfig() {
        return new ServerConfig(MirovelCore.settings());
    }

    protected SessionInfo getSessionInfo() {
        return new SessionInfo(MirovelCore.module().getAppInfo());
    }

    /** Reports a failure found by the subclass itself (for example an unreadable reply). */
    protected void reportError(ResponseStatus status, int code, String message, String text) {
        deliverFailure(new ErrorResponse(status, code, message == null ? "" : message, text == null ? "" : text));
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        if (MirovelCore.isInitialized()) MirovelCore.module().getRequestManager().cancel(getName());
    }

    public void execute() {
        cancelled = false;
        RequestUrl url = getUrl();
        if (cancelled) return;
        if (url == null || url.isEmpty()) {
            reportError(ResponseStatus.FAIL_URL, 0, "", "");
            return;
        }
        final Request request;
        try {
            request = buildRequest(url.getUrl());
        } catch (IllegalArgumentException e) {
            Logger.error(getName(), e);
            reportError(ResponseStatus.FAIL_URL, 0, e.getMessage(), "");
            return;
        }
        final RequestManager manager = MirovelCore.module().getRequestManager();
        final String tag = getName();
        onMain(() -> onStart(new NewsEvent(NewsEvent.Type.START, tag)));
        final Call call = manager.newCall(tag, request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                manager.finished(tag, c);
                if (cancelled || c.isCanceled()) return;
                Logger.error(tag, e);
                deliverFailure(new ErrorResponse(ResponseStatus.FAIL_CONNECTION, 0, e.getMessage() == null ? "" : e.getMessage(), ""));
            }

            @Override
            public void onResponse(Call c, Response response) {
                manager.finished(tag, c);
                String text;
                try (ResponseBody body = response.body()) {
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    deliverFailure(new ErrorResponse(ResponseStatus.FAIL_CONNECTION, response.code(), "", ""));
                    return;
                }
                int code = response.code();
                if (code == 304) {
                    deliverSuccess(new ErrorResponse(ResponseStatus.NOT_MODIFIED, code, "", ""), "");
                } else if (response.isSuccessful()) {
                    if (text.isEmpty()) deliverFailure(new ErrorResponse(ResponseStatus.FAIL_RESPONSE_EMPTY, code, "", ""));
                    else deliverSuccess(new ErrorResponse(ResponseStatus.SUCCESS, code, "", text), text);
                } else if (code == 401 || code == 403) {
                    deliverFailure(new ErrorResponse(ResponseStatus.NOT_AUTHORIZED, code, response.message(), text));
                } else {
                    deliverFailure(new ErrorResponse(ResponseStatus.FAIL_SERVER, code, response.message(), text));
                }
            }
        });
    }

    private Request buildRequest(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        for (NameValue header : getHeaders()) {
            if (header.getValue() != null) builder.addHeader(header.getName(), header.getValue());
        }
        HttpMethod method = getMethod();
        if (method.isAuthorized()) {
            String authorization = MirovelCore.settings().getURL(KEY_AUTHORIZATION);
            if (!authorization.isEmpty()) builder.header("Authorization", authorization);
        }
        RequestBody body = getBody();
        if ("POST".equals(method.getVerb())) {
            builder.post(body != null ? body : RequestBody.create(new byte[0], null));
        } else {
            builder.method(method.getVerb(), null);
        }
        return builder.build();
    }

    private void deliverSuccess(final ErrorResponse response, final String text) {
        onMain(() -> {
            if (!cancelled) onSuccess(response, text);
        });
    }

    private void deliverFailure(final ErrorResponse response) {
        onMain(() -> {
            if (!cancelled) onFailure(response, response.getText());
        });
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }

    /** The server URLs of the settings. */
    public static final class ServerConfig {
        private final UrlProperty settings;

        ServerConfig(UrlProperty settings) {
            this.settings = settings;
        }

        /** Portal base URL (settings key baseURL). */
        public String getBaseUrl() {
            return settings.getURL("baseURL");
        }

        /** Service URL (settings key serviceURL). */
        public String getServiceUrl() {
            return settings.getURL("serviceURL");
        }

        /** Mobile server URL (settings key mobileServerURL). */
        public String getMobileServerUrl() {
            return settings.getURL("mobileServerURL");
        }
    }

    /** The device's session parameters sent with portal requests. */
    public static final class SessionInfo {
        private final AppInfo appInfo;

        SessionInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
        }

        /** "udid=…&deviceinfo=ANDROID&appversion=…" (no leading "?" or "&"). */
        public String getParameters() {
            return RequestUrl.builder("", "").addParameter("udid", appInfo.getDeviceId())
                    .addParameter("deviceinfo", appInfo.getOsName())
                    .addParameter("appversion", appInfo.getVersionName())
                    .build().getUrl().substring(1);
        }
    }
}
