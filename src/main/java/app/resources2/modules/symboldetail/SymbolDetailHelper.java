/*
 * Fetches one symbol's detail over HTTP, either on a shared timer thread or once through the data
 * source's background runner. It keeps the latest detail, symbol and licence flags in volatile
 * fields and hands every outcome to the callback through the data source's postResult. start() and
 * startStreaming() both drop any pending schedule before making a new one. stop() cancels the
 * schedule and the calls tagged with this helper, and requestGraph() hands price history to a
 * graph helper built on first use. A fetch that passes its parameter check posts a START event,
 * then at most one outcome: a failure, an error, or a SUCCESS event followed by the detail.
 */
package app.resources2.modules.symboldetail;

import app.resources2.common.util.AsyncExecutor;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import app.data.service.search.source.SearchDataSource;
import app.resources2.MirovelCore;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.common.request.RequestManager;
import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint;
import lib.android.shared.base.portal.symbolgraph.SymbolGraphHelper;
import org.json.JSONObject;

import java.util.List;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads a symbol's detail: GET {baseURL}symbol-service/detail?code=CODE&realtime=true|false
 * (reply {symbol:{...}, data:{...}, items:[...], hasNews, permissions:[...], realtime,
 * dataPermission}). start() asks once and, with auto update on, again every
 * {@link #REFRESH_SECONDS} seconds; startStreaming() always keeps asking until stopStreaming() or
 * stop(). The lifecycle owner's destruction stops it. Results reach the callback on the main
 * thread.
 */
public class SymbolDetailHelper {

    public static final long REFRESH_SECONDS = 5;

    /**
     * One thread serves the schedules of every helper, and fetch blocks on call.execute(), so a
     * slow request in one helper delays the next fetch of all the others. With a fixed delay, the
     * gap is measured from the end of a fetch: a 2-second request gives starts at 0, 7 and 14
     * seconds.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    /** What a load asks for: real-time (not delayed) prices, and whether to keep refreshing. */
    public static class Options {
        /**
         * Read on each fetch as the realtime query parameter; both options default to true, so a
         * fresh helper asks for real-time data and keeps refreshing.
         */
        private boolean realTime = true;
        private boolean autoUpdate = true;

        public boolean isRealTime() {
            return realTime;
        }

        public void setRealTime(boolean realTime) {
            this.realTime = realTime;
        }

        public boolean isAutoUpdate() {
            return autoUpdate;
        }

        public void setAutoUpdate(boolean autoUpdate) {
            this.autoUpdate = autoUpdate;
        }
    }

    private final SymbolDetailCallback callback;
    private final RequestManager requestManager;
    private final Options options = new Options();
    private SearchDataSource dataSource = new SearchDataSource();
    /**
     * Null while only a code is known; fetch sets it from the first reply that carries or resolves
     * a symbol and never replaces a known symbol afterwards.
     */
    private volatile Symbol symbol;
    private final String symbolCode;
    private volatile SymbolDetail symbolDetail;
    /**
     * Written by fetch on a worker thread and read from the UI, hence volatile; they hold the last
     * successful reply's values, and failed fetches leave them untouched.
     */
    private volatile boolean realtimeAllowed;
    private volatile boolean dataPermission;
    /**
     * Reset only by start(), so after startStreaming() or requestDetail() a reply is flagged first
     * only if no reply has arrived since construction or the last start().
     */
    private volatile boolean first = true;
    /**
     * The pending timer task; it is replaced and cleared only inside the synchronized start,
     * startStreaming and stop.
     */
    private ScheduledFuture<?> refresh;
    private SymbolGraphHelper graphHelper;

    protected SymbolDetailHelper(Symbol symbol, String symbolCode, LifecycleOwner lifecycleOwner,
                                 SymbolDetailCallback callback, RequestManager requestManager) {
        this.symbol = symbol;
        // With no symbol and a null code the code becomes empty, so fetch reports FAIL_PARAMETERS
        // instead of building a request.
        this.symbolCode = symbolCode == null ? "" : symbolCode;
        this.callback = callback;
        this.requestManager = requestManager;
        if (lifecycleOwner != null) {
            // Lifecycle.addObserver has to be called on the main thread, so registration goes
            // through AsyncExecutor.onUiThread; ON_DESTROY then calls stop().
            AsyncExecutor.onUiThread(this, () -> lifecycleOwner.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stop();
                }
            }));
        }
    }

    public static SymbolDetailHelper create(Symbol symbol, LifecycleOwner lifecycleOwner, SymbolDetailCallback callback) {
        // A null symbol gives an empty code, which makes every fetch end in FAIL_PARAMETERS.
        return new SymbolDetailHelper(symbol, symbol == null ? "" : symbol.getCode(), lifecycleOwner, callback,
                MirovelCore.module().getRequestManager());
    }

    /** For a symbol known only by its code (e.g. from a notification); getSymbol() is filled by the first reply. */
    public static SymbolDetailHelper create(String symbolCode, LifecycleOwner lifecycleOwner, SymbolDetailCallback callback) {
        return new SymbolDetailHelper(null, symbolCode, lifecycleOwner, callback, MirovelCore.module().getRequestManager());
    }

    public Options options() {
        return options;
    }

    public void setDataSource(SearchDataSource dataSource) {
        // A null source is ignored, so fetch, requestDetail and post always have a source to use.
        if (dataSource != null) {
            this.dataSource = dataSource;
        }
    }

    /** The symbol, or Symbol.EMPTY while only a code is known. */
    public Symbol getSymbol() {
        Symbol current = symbol;
        return current == null ? Symbol.EMPTY : current;
    }

    public SymbolDetail getSymbolDetail() {
        return symbolDetail;
    }

    public boolean hasSymbolDetail() {
        return symbolDetail != null;
    }

    /** Whether the last reply said the licence gives real-time (not delayed) data. */
    public boolean isRealtimeAllowed() {
        return realtimeAllowed;
    }

    /** Whether the last reply said the user may see the symbol's market data. */
    public boolean hasDataPermission() {
        return dataPermission;
    }

    public boolean isNewsEnabled() {
        SymbolDetail detail = symbolDetail;
        return detail != null && detail.hasNews();
    }

    /** Loads once; keeps refreshing only with auto update on. */
    public synchronized void start() {
        // Cancelling first keeps at most one timer task per helper, and resetting first marks the
        // next reply as the first one.
        cancelRefresh();
        first = true;
        if (options.isAutoUpdate()) {
            // An initial delay of 0 fetches at once, then again 5 seconds after each fetch ends.
            refresh = TIMER.scheduleWithFixedDelay(this::fetch, 0, REFRESH_SECONDS, TimeUnit.SECONDS);
        } else {
            // Without auto update, a single fetch runs through the data source's background runner
            // instead of the timer.
            dataSource.runInBackground(this::fetch);
        }
    }

    /** Keeps the detail fresh until stopStreaming(), whatever the auto update option says. */
    public synchronized void startStreaming() {
        cancelRefresh();
        // Same schedule as start() with auto update on, but first is not reset.
        refresh = TIMER.scheduleWithFixedDelay(this::fetch, 0, REFRESH_SECONDS, TimeUnit.SECONDS);
    }

    public void stopStreaming() {
        stop();
    }

    public synchronized void stop() {
        cancelRefresh();
        // Cancels calls made with this helper as their tag; cancel() stops the graph helper as
        // well.
        requestManager.cancel(this);
    }

    private boolean cancelRefresh() {
        if (refresh == null) {
            return false;
        }
        // false lets a fetch already running on the timer thread finish; its call is left to
        // requestManager.cancel in stop().
        refresh.cancel(false);
        refresh = null;
        return true;
    }

    /** Loads the detail once, whatever the auto update option says. */
    public void requestDetail() {
        // Goes through the data source and not the timer, so it can run at the same time as a
        // scheduled fetch.
        dataSource.runInBackground(this::fetch);
    }

    /** Loads the symbol's price history once; it reaches the callback's onGraphReceived / onGraphFailed. */
    public void requestGraph() {
        // The graph helper is built once and keeps the data source current at that moment; a later
        // setDataSource does not reach it.
        if (graphHelper == null) {
            graphHelper = SymbolGraphHelper.create(new SymbolGraphHelper.Listener() {
                @Override
                public void onLoading(NewsEvent event) {
                }

                @Override
                public void onSuccess(ErrorResponse error, List<HistoricalPoint> historicalPoints) {
                    callback.onGraphReceived(error, historicalPoints);
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    callback.onGraphFailed(errorResponse);
                }
            });
            graphHelper.setDataSource(dataSource);
        }
        // Before the first reply only the code is known, so a symbol is built from the code alone
        // to address the history request.
        graphHelper.updateSymbolDetail(symbol != null ? symbol : Symbol.create(symbolCode, symbolCode, "", 2, "", "", symbolCode, ""));
        graphHelper.refresh();
    }

    /** Stops loading the detail and the history. */
    public void cancel() {
        stop();
        if (graphHelper != null) {
            graphHelper.cancel();
        }
    }

    public boolean hasNews() {
        return isNewsEnabled();
    }

    /** Whether orders may be given from the detail: a known symbol whose data the user may see. */
    public boolean isEditable() {
        // Example: a known symbol with no detail yet gives true; after a reply with dataPermission
        // false it gives false; an empty symbol gives false.
        return !getSymbol().isEmpty() && (symbolDetail == null || dataPermission);
    }

    private void fetch() {
        // The known symbol's code wins over the constructor code; an unparsable base URL or an
        // empty code fails before any START event or request.
        String code = symbol != null ? symbol.getCode() : symbolCode;
        HttpUrl base = HttpUrl.parse(MirovelCore.portal().getBaseUrl());
        if (base == null || code == null || code.isEmpty()) {
            post(() -> callback.onSymbolDetailFailed(new ErrorResponse(ResponseStatus.FAIL_PARAMETERS)));
            return;
        }
        HttpUrl url = base.newBuilder().addPathSegments("symbol-service/detail")
                .addQueryParameter("code", code)
                .addQueryParameter("realtime", String.valueOf(options.isRealTime())).build();
        post(() -> callback.onNetworkEvent(new NewsEvent(NewsEvent.Type.START, "symbolDetail")));
        Call call = requestManager.newCall(this, new Request.Builder().url(url).get().build());
        // Both the response and its body are closed when the block ends, on every return path.
        try (Response response = call.execute(); ResponseBody body = response.body()) {
            String text = body == null ? "" : body.string();
            // 401 and 403 are reported as NOT_AUTHORIZED and other non-2xx codes as FAIL_SERVER;
            // both go to onSymbolDetailError with the body's message.
            if (response.code() == 401 || response.code() == 403) {
                ErrorResponse error = new ErrorResponse(ResponseStatus.NOT_AUTHORIZED, response.code(), "", text);
                post(() -> callback.onSymbolDetailError(error, messageOf(text)));
                return;
            }
            if (!response.isSuccessful()) {
                ErrorResponse error = new ErrorResponse(ResponseStatus.FAIL_SERVER, response.code(), "", text);
                post(() -> callback.onSymbolDetailError(error, messageOf(text)));
                return;
            }
            // A 2xx reply with no body goes to onSymbolDetailFailed as FAIL_RESPONSE_EMPTY and is
            // not parsed.
            if (text.isEmpty()) {
                post(() -> callback.onSymbolDetailFailed(new ErrorResponse(ResponseStatus.FAIL_RESPONSE_EMPTY, response.code())));
                return;
            }
            JSONObject json = new JSONObject(text);
            Symbol current = symbol;
            JSONObject symbolJson = json.optJSONObject("symbol");
            // A symbol object in the reply is parsed whenever present, but it becomes the helper's
            // symbol only when none was known; with neither, the reply is FAIL_PARSE.
            if (current == null || symbolJson != null) {
                current = symbolJson != null ? Symbol.createFromJSON(symbolJson) : current;
            }
            if (current == null) {
                post(() -> callback.onSymbolDetailFailed(new ErrorResponse(ResponseStatus.FAIL_PARSE, response.code())));
                return;
            }
            if (symbol == null) {
                symbol = current;
            }
            // Built from the field, so a symbol given to the constructor stays the one attached to
            // every detail, even if the reply carries another.
            SymbolDetail detail = SymbolDetail.createFromJSON(symbol, json);
            // Missing keys give realtime false and dataPermission true.
            realtimeAllowed = json.optBoolean("realtime", false);
            dataPermission = json.optBoolean("dataPermission", true);
            symbolDetail = detail;
            // Captured before the post, so a later fetch that flips the flag cannot change what
            // this callback sees.
            boolean isFirst = first;
            first = false;
            ErrorResponse ok = new ErrorResponse(ResponseStatus.SUCCESS, response.code());
            post(() -> {
                callback.onNetworkEvent(new NewsEvent(NewsEvent.Type.SUCCESS, "symbolDetail"));
                callback.onSymbolDetailReceived(ok, detail, isFirst);
            });
        } catch (IOException e) {
            // A cancelled call ends in IOException and posts nothing, so stop() produces no
            // failure callback.
            if (!call.isCanceled()) {
                post(() -> callback.onSymbolDetailFailed(new ErrorResponse(ResponseStatus.FAIL_CONNECTION)));
            }
        } catch (Exception e) {
            // JSON errors and anything else thrown while reading the reply are reported as
            // FAIL_PARSE.
            post(() -> callback.onSymbolDetailFailed(new ErrorResponse(ResponseStatus.FAIL_PARSE)));
        } finally {
            // Reports the call as finished on every path once the call has been created.
            requestManager.finished(this, call);
        }
    }

    private static String messageOf(String text) {
        try {
            // Example: the body {"message":"Denied"} gives "Denied"; a body that is not JSON or
            // has no message key gives "".
            return new JSONObject(text).optString("message", "");
        } catch (Exception e) {
            return "";
        }
    }

    private void post(Runnable result) {
        dataSource.postResult(result);
    }
}
