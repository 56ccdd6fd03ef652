package com.mirovel.android.tebyatirim.modules.evaluationtest;

import android.content.Context;

import app.base.core.common.util.ssl.SslVerifyType;
import app.network.http.OrderModelFactory;
import app.network.http.OrderStore;
import app.network.http.RequestHeaders;
import app.network.http.SymbolDetailTab;
import app.network.http.TradeContext;
import app.network.http.TradeServer;
import app.resources2.MirovelCore;
import app.resources2.base.BaseRequest;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.ServerType;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.property.UrlProperty;
import app.resources2.service.request.HttpMethod;
import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.utilities.model.HttpTransaction;
import com.mirovel.android.core.utilities.model.NameValue;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of the data-module requests (signals and the like) and of the trade requests: a subclass
 * names its endpoint and its parameters, which go out as the query of a GET on the core's request
 * manager, and gets the reply through {@link #handleResponse}, a failure through
 * {@link #handleErrorResponse} and the start of the call through {@link #handleNewsEvent}. A trade
 * request instead gives a request type ({@link #getRequestType()}) and its encoded body
 * ({@link #getResponse()}), is sent to the trade server, and hears the same events through
 * {@link #onErrorMessage}, {@link #onEvent} and {@link #onRawMessage}; each of its calls is also
 * handed to {@link #onTransaction} for the trade log. Its component injects the network pieces and
 * the core's values (see {@link BaseRequest#inject(Object)}).
 */
public abstract class EvaluationTestInteractor extends BaseRequest {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /** The body worked out for the call being sent (see {@link #getUrl()}). */
    private volatile OrderModelFactory pendingBody;

    /** The URL of the call being sent, for the transaction record. */
    private volatile String pendingUrl = "";

    /** The endpoint the request goes to: the one of {@link #getTab()}; null when the request gives its URLs through {@link #getUrls()}. */
    protected SymbolDetailTab getEndpoint() {
        return getTab();
    }

    /** The endpoint of a trade request's server; none by default. */
    public SymbolDetailTab getTab() {
        return null;
    }

    /** How a trade request is sent; null for a GET with query parameters. */
    public OrderStore getRequestType() {
        return null;
    }

    /** The encoded body of a trade request; null sends none. A request that cannot build one cancels itself. */
    public OrderModelFactory getResponse() {
        return null;
    }

    /** How the trade server's certificate is checked: the network module's choice, else the platform's defaults. */
    protected SslVerifyType getSslVerifyType() {
        SslVerifyType type = injected(SslVerifyType.class);
        return type != null ? type : SslVerifyType.NONE;
    }

    /** The trade server of the remote settings. */
    protected TradeServer getTradeServer() {
        UrlProperty settings = injected(UrlProperty.class);
        return TradeServer.of(settings != null ? settings : MirovelCore.settings());
    }

    /** The trade settings of the request: whether trading (and so a trade login) applies. */
    protected TradeServer getSettings() {
        return getTradeServer();
    }

    /** The trade side of the session (its trade user). */
    protected TradeContext getTradeContext() {
        TradeContext context = injected(TradeContext.class);
        return context != null ? context : TradeContext.create();
    }

    /** Tag of the request in the log. */
    protected String getTag() {
        return getRequestName();
    }

    /** The URLs the request may go to, the first one used; used when there is no endpoint. */
    protected List<String> getUrls() {
        return Collections.emptyList();
    }

    /** The query parameters; null sends none. */
    protected OrderModelFactory getParams() {
        return null;
    }

    /** Name of the request in the log and in the request manager. */
    public String getRequestName() {
        return getClass().getSimpleName();
    }

    @Override
    public String getName() {
        return getRequestName();
    }

    @Override
    protected RequestUrl getUrl() {
        // The body is worked out first: a trade request that cannot build it cancels itself here,
        // and BaseRequest sends nothing once it is cancelled.
        pendingBody = getResponse();
        if (isCancelled()) return RequestUrl.of("");
        SymbolDetailTab endpoint = getEndpoint();
        List<String> urls = getUrls();
        String url = endpoint != null ? endpoint.getUrl() : (urls == null || urls.isEmpty() ? "" : urls.get(0));
        if (url == null || url.isEmpty()) return RequestUrl.of("");
        RequestUrl.Builder builder = RequestUrl.builder(url, "");
        OrderModelFactory params = getParams();
        if (params != null) {
            for (NameValue param : params.getParams()) {
                builder.addParameter(param.getName(), param.getValue());
            }
        }
        RequestUrl requestUrl = builder.build();
        pendingUrl = requestUrl.getUrl();
        if (getSslVerifyType() == SslVerifyType.PINNED) {
            UrlProperty settings = injected(UrlProperty.class);
            inject((settings != null ? settings : MirovelCore.settings()).tradeClient(url));
        }
        return requestUrl;
    }

    @Override
    protected HttpMethod getMethod() {
        OrderStore type = getRequestType();
        return type != null ? type.getMethod() : super.getMethod();
    }

    /** The trade body: the encoded body as a URL-encoded form, or its name/value pairs as a form. */
    @Override
    protected RequestBody getBody() {
        OrderModelFactory body = pendingBody;
        if (body == null) return null;
        if (body.getBody() != null) return RequestBody.create(body.getBody(), FORM);
        FormBody.Builder form = new FormBody.Builder();
        for (NameValue param : body.getParams()) {
            form.add(param.getName(), param.getValue());
        }
        return form.build();
    }

    /** The common headers of the network module (the portal cookie). */
    @Override
    protected List<NameValue> getHeaders() {
        RequestHeaders headers = injected(RequestHeaders.class);
        return (headers != null ? headers : new RequestHeaders()).get();
    }

    @Override
    protected void onStart(NewsEvent event) {
        handleNewsEvent(event);
    }

    @Override
    protected void onSuccess(ErrorResponse response, String text) {
        onTransaction(transaction(response, text, true));
        handleResponse(response, text);
    }

    @Override
    protected void onFailure(ErrorResponse response, String text) {
        onTransaction(transaction(response, text, false));
        handleErrorResponse(response, text);
    }

    /** The reply of a successful call; a trade request reads it in {@link #onErrorMessage}. */
    protected void handleResponse(ErrorResponse response, String data) {
        onErrorMessage(response, data);
    }

    /** A failed call: [message] is the reply text of the server, if any; a trade request hears it in {@link #onEvent}. */
    protected void handleErrorResponse(ErrorResponse response, String message) {
        onEvent(response, message);
    }

    /** The call has started (a {@link NewsEvent.Type#START} event); a trade request hears it in {@link #onRawMessage}. */
    protected void handleNewsEvent(NewsEvent event) {
        onRawMessage(event);
    }

    /** A trade request's reply (the FXML text). */
    protected void onErrorMessage(ErrorResponse response, String message) {
    }

    /** A trade request's failure. */
    protected void onEvent(ErrorResponse response, String message) {
    }

    /** A trade request's call has started. */
    protected void onRawMessage(NewsEvent event) {
    }

    /** Record of a finished call (for the trade log). */
    protected void onTransaction(HttpTransaction transaction) {
    }

    /** The reply could not be read: reported as a {@link ResponseStatus#FAIL_PARSE} failure carrying [data]. */
    protected void handleParseError(String data) {
        reportError(ResponseStatus.FAIL_PARSE, 0, "", data);
    }

    /** A failure the request found itself; [detail] stands for the message when that is empty. */
    protected void reportError(ResponseStatus status, int code, String message, String detail, String text) {
        reportError(status, code, message == null || message.isEmpty() ? detail : message, text);
    }

    private HttpTransaction transaction(ErrorResponse response, String text, boolean success) {
        HttpTransaction transaction = new HttpTransaction();
        transaction.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        OrderModelFactory body = pendingBody;
        String encoded = body == null ? "" : (body.getBody() != null ? body.getBody() : String.valueOf(body.getParams()));
        transaction.setUrl(pendingUrl).setMethod(getMethod()).setRequestBody(decode(encoded)).setRequestEncodedBody(encoded)
                .setResponseStatusCode(response.getCode()).setResponseBody(text == null ? "" : text)
                .setResponseDebug(response.toString()).setResponseError(success ? "" : response.getMessage())
                .setSuccess(success);
        return transaction;
    }

    private static String decode(String encoded) {
        try {
            return java.net.URLDecoder.decode(encoded, "UTF-8");
        } catch (Exception e) {
            return encoded;
        }
    }

    /** The application context the component injected, else the core's. */
    protected Context getContext() {
        Context context = injected(Context.class);
        return context != null ? context : MirovelCore.context();
    }

    /** The server of {@link #getServerType()} in the remote settings. */
    protected Server getServer() {
        UrlProperty settings = injected(UrlProperty.class);
        return new Server(settings != null ? settings : MirovelCore.settings(), getServerType());
    }

    /** The base URL of one of the settings' servers. */
    public static final class Server {
        private final UrlProperty settings;

        private final ServerType type;

        Server(UrlProperty settings, ServerType type) {
            this.settings = settings;
            this.type = type;
        }

        /** vertxServerURL, mobileServerURL or (portal) baseURL of the settings, by the server type. */
        public String getBaseUrl() {
            switch (type) {
                case MOBILE_SERVER_VERTX:
                    return settings.getURL("vertxServerURL");
                case MOBILE_SERVER:
                case MOBILE_SERVER_NOT_ENCRYPTED:
                    return settings.getURL("mobileServerURL");
                default:
                    return settings.getURL("baseURL");
            }
        }
    }
}
