package app.resources2.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.android.base.config.AppInfo;
import app.resources2.MirovelCore;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.ServerType;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.common.request.RequestManager;
import app.resources2.data.storage.StorageManager;
import app.resources2.logging.Logger;
import app.resources2.property.PortalProperty;
import app.resources2.property.TradeSession;
import app.resources2.property.UrlProperty;
import app.resources2.service.request.HttpMethod;
import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.utilities.model.NameValue;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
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

    /** settings.json key of the API code the alarm and cloud services expect. */
    public static final String KEY_API_CODE = "apiCode";

    private volatile boolean cancelled;

    /** Dependencies its factory gave this request, by class; the getters prefer them to the core's own. */
    private final Map<Class<?>, Object> injected = new ConcurrentHashMap<>();

    /** Last-Modified of the reply being delivered, kept by {@link ResponseCache#save}. */
    private volatile String replyLastModified = "";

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

    /** Keeps [value] for this request; a later value of the same class replaces it. Null is ignored. */
    public final void inject(Object value) {
        if (value != null) injected.put(value.getClass(), value);
    }

    /** The injected dependency of [type], or null when the factory gave none. */
    protected final <T> T injected(Class<T> type) {
        for (Object value : injected.values()) {
            if (type.isInstance(value)) return type.cast(value);
        }
        return null;
    }

    /** The trade account of the session. */
    protected TradeSession getTradeSession() {
        return MirovelCore.tradeSession();
    }

    protected PortalProperty portal() {
        PortalProperty portal = injected(PortalProperty.class);
        return portal != null ? portal : MirovelCore.portal();
    }

    protected ServerConfig getServerConfig() {
        UrlProperty settings = injected(UrlProperty.class);
        return new ServerConfig(settings != null ? settings : MirovelCore.settings());
    }

    protected SessionInfo getSessionInfo() {
        AppInfo appInfo = injected(AppInfo.class);
        return new SessionInfo(appInfo != null ? appInfo : MirovelCore.module().getAppInfo());
    }

    /** The portal credentials (settings keys {@value #KEY_AUTHORIZATION} and {@value #KEY_API_CODE}). */
    protected Credentials getCredentials() {
        return new Credentials(getServerConfig().settings);
    }

    /** The stored copy of this request's last reply, kept under {@link #getName()}. */
    protected ResponseCache getCache() {
        StorageManager storage = injected(StorageManager.class);
        return new ResponseCache(storage != null ? storage : MirovelCore.module().getStorageManager(), getName());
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
        OkHttpClient client = injected(OkHttpClient.class);
        final Call call = manager.newCall(tag, request, client != null ? client : manager.getClient());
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
                String lastModified = response.header("Last-Modified");
                replyLastModified = lastModified == null ? "" : lastModified;
                if (code == 304) {
                    // Not modified: the stored copy of the reply stands for the reply.
                    String cached = getCache().read();
                    deliverSuccess(new ErrorResponse(ResponseStatus.NOT_MODIFIED, code, "", cached), cached);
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
            if (header.getValue() != null && !header.getValue().isEmpty()) builder.addHeader(header.getName(), header.getValue());
        }
        HttpMethod method = getMethod();
        if (method.isAuthorized()) {
            String authorization = getCredentials().getAuthorization();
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

    /** The authorization value and API code the portal services expect in headers. */
    public static final class Credentials {
        private final UrlProperty settings;

        Credentials(UrlProperty settings) {
            this.settings = settings;
        }

        public String getAuthorization() {
            return settings.getURL(KEY_AUTHORIZATION);
        }

        public String getApiCode() {
            return settings.getURL(KEY_API_CODE);
        }
    }

    /**
     * The stored copy of a request's reply and its Last-Modified value, sent back as
     * If-Modified-Since so an unchanged reply comes as 304.
     */
    public final class ResponseCache {
        private final StorageManager storage;
        private final String textKey;
        private final String modifiedKey;

        ResponseCache(StorageManager storage, String name) {
            this.storage = storage;
            this.textKey = "SP_REQUEST_CACHE_" + name;
            this.modifiedKey = "SP_REQUEST_CACHE_MODIFIED_" + name;
        }

        public boolean hasCache() {
            return !read().isEmpty();
        }

        /** The stored reply; "" when none. */
        public String read() {
            String text = storage.get(String.class, textKey, "");
            return text == null ? "" : text;
        }

        /** Stores [text] with the Last-Modified of the reply being delivered. */
        public void save(String text) {
            storage.set(String.class, textKey, text == null ? "" : text);
            storage.set(String.class, modifiedKey, replyLastModified);
        }

        /** The Last-Modified of the stored reply; "" when none. */
        public String getLastModified() {
            if (!hasCache()) return "";
            String value = storage.get(String.class, modifiedKey, "");
            return value == null ? "" : value;
        }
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
