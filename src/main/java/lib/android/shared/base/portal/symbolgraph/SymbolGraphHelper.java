/*
 * Runs the price-history request of the symbol set by updateSymbolDetail. refresh() calls cancel
 * on the RequestManager with this helper, then has the SearchDataSource run fetch() in the
 * background. fetch() reads the symbol and chart options, builds the URL, executes the call
 * synchronously and posts each outcome through dataSource.postResult. The helper is the object
 * passed to newCall, cancel and finished on the RequestManager, so refresh() and cancel() refer to
 * the calls fetch() registered.
 */
package lib.android.shared.base.portal.symbolgraph;

import app.data.service.search.source.SearchDataSource;
import app.resources2.MirovelCore;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.common.request.RequestManager;
import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolChartModel;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads a symbol's price history: GET {baseURL}historical-service/graph?code=CODE&amp;fields=F
 * [&amp;start=MILLIS&amp;end=MILLIS] (F from the chart type, e.g. "o,h,l,c,v"), reply
 * {points:[{d: unix millis, c: close, ...}]}. refresh() asks again for the current symbol and
 * options; results reach the listener on the main thread.
 */
public class SymbolGraphHelper {

    /** Hears a load: it started, its points arrived, or it failed. */
    public interface Listener {
        void onLoading(NewsEvent event);

        void onSuccess(ErrorResponse error, List<HistoricalPoint> historicalPoints);

        void onError(ErrorResponse errorResponse);
    }

    private volatile Listener listener;
    private final RequestManager requestManager;
    private final SymbolChartModel options = new SymbolChartModel();
    private SearchDataSource dataSource = new SearchDataSource();
    private volatile Symbol symbol;

    protected SymbolGraphHelper(Listener listener, RequestManager requestManager) {
        this.listener = listener;
        this.requestManager = requestManager;
    }

    public static SymbolGraphHelper create(Listener listener) {
        return new SymbolGraphHelper(listener, MirovelCore.module().getRequestManager());
    }

    /** Results of later loads go to this listener instead of the one given at creation. */
    public void setListener(Listener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setDataSource(SearchDataSource dataSource) {
        if (dataSource != null) {
            this.dataSource = dataSource;
        }
    }

    /** The symbol (or its detail) whose history the next refresh() asks for. */
    public void updateSymbolDetail(Symbol symbol) {
        this.symbol = symbol;
    }

    public SymbolChartModel symbolGraphOptions() {
        return options;
    }

    public void refresh() {
        requestManager.cancel(this);
        dataSource.runInBackground(this::fetch);
    }

    public void cancel() {
        requestManager.cancel(this);
    }

    private void fetch() {
        // The volatile symbol is read once, so the URL and the check before onSuccess use the same
        // value even if updateSymbolDetail runs meanwhile.
        Symbol current = symbol;
        HttpUrl base = HttpUrl.parse(MirovelCore.portal().getBaseUrl());
        // A base URL that HttpUrl cannot parse, or an empty symbol, ends the load with
        // FAIL_PARAMETERS before onLoading is posted.
        if (base == null || Symbol.isEmpty(current)) {
            dataSource.postResult(() -> listener.onError(new ErrorResponse(ResponseStatus.FAIL_PARAMETERS)));
            return;
        }
        HttpUrl.Builder url = base.newBuilder().addPathSegments("historical-service/graph")
                .addQueryParameter("code", current.getCode())
                .addQueryParameter("fields", options.getChartType().getFields());
        // start and end are sent only as a pair, both as epoch millis.
        if (options.hasRange()) {
            url.addQueryParameter("start", String.valueOf(options.getStart().getMillis()));
            url.addQueryParameter("end", String.valueOf(options.getEnd().getMillis()));
        }
        dataSource.postResult(() -> listener.onLoading(new NewsEvent(NewsEvent.Type.START, "symbolGraph")));
        Call call = requestManager.newCall(this, new Request.Builder().url(url.build()).get().build());
        // try-with-resources closes the body and the response on every path, including the early
        // return on an HTTP error.
        try (Response response = call.execute(); ResponseBody body = response.body()) {
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful()) {
                // 401 and 403 become NOT_AUTHORIZED; any other failing code, for example 500,
                // becomes FAIL_SERVER. The raw text and its "message" field go into the error.
                ResponseStatus status = response.code() == 401 || response.code() == 403
                        ? ResponseStatus.NOT_AUTHORIZED : ResponseStatus.FAIL_SERVER;
                ErrorResponse error = new ErrorResponse(status, response.code(), messageOf(text), text);
                dataSource.postResult(() -> listener.onError(error));
                return;
            }
            // An empty body hands createListFromJSON null; text that is not JSON throws and is
            // caught below as FAIL_PARSE.
            List<HistoricalPoint> points = HistoricalPoint.createListFromJSON(
                    text.isEmpty() ? null : new JSONObject(text).optJSONArray("points"));
            ErrorResponse ok = new ErrorResponse(ResponseStatus.SUCCESS, response.code());
            // The symbols are compared by reference. If updateSymbolDetail set another Symbol
            // object while this call ran, even an equal one, the points are dropped and the
            // listener gets no callback for this load.
            if (current == symbol) {
                dataSource.postResult(() -> listener.onSuccess(ok, points));
            }
        } catch (IOException e) {
            // A call that reports isCanceled() ends without a callback; any other IOException is
            // posted as FAIL_CONNECTION.
            if (!call.isCanceled()) {
                dataSource.postResult(() -> listener.onError(new ErrorResponse(ResponseStatus.FAIL_CONNECTION)));
            }
        } catch (Exception e) {
            dataSource.postResult(() -> listener.onError(new ErrorResponse(ResponseStatus.FAIL_PARSE)));
        } finally {
            // After every outcome of the call, successful or failing, the call is handed back to
            // the RequestManager with this helper.
            requestManager.finished(this, call);
        }
    }

    /**
     * Takes the "message" field of a JSON error body; a missing field, or text that is not a JSON
     * object, gives an empty string.
     */
    private static String messageOf(String text) {
        try {
            return new JSONObject(text).optString("message", "");
        } catch (Exception e) {
            return "";
        }
    }
}
