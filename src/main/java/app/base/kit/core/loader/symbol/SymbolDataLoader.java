/*
 * Builds one market data request from a symbol list, runs it on the data source's background
 * thread through the request manager, and hands the outcome to the listener through the data
 * source's postResult. Every call is made with this loader as its key, so cancel, the lifecycle
 * observer and the finished call in fetch all refer to the same calls. Fields added before load
 * shape the query.
 */
package app.base.kit.core.loader.symbol;

import app.resources2.common.util.AsyncExecutor;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import app.data.service.search.source.SearchDataSource;
import app.resources2.MirovelCore;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.request.RequestManager;
import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * Loads the market data of a list of symbols once:
 * GET {baseURL}symbol-service/data?codes=CLOUD1~CLOUD2[&fields=las,tke], reply
 * {data:[{code, field codes...}]}; without fields the reply holds every field.
 * The reply is read with SymbolDataResponse.createFromJSON against the asked symbols. The request
 * is cancelled when the lifecycle owner is destroyed.
 */
public class SymbolDataLoader {

    private final SymbolDataListener listener;
    private final RequestManager requestManager;
    /**
     * Replaceable through setSource; both the background run and the posting of results go through
     * this field.
     */
    private SearchDataSource dataSource = new SearchDataSource();
    /**
     * Keeps insertion order and drops repeats, so adding "las", "las", then "tke" gives
     * fields=las,tke.
     */
    private final java.util.Set<String> fields = new java.util.LinkedHashSet<>();

    protected SymbolDataLoader(LifecycleOwner lifecycleOwner, SymbolDataListener listener,
                               RequestManager requestManager) {
        this.listener = listener;
        this.requestManager = requestManager;
        if (lifecycleOwner != null) {
            // AndroidX lifecycle registries expect observers to be added on the main thread, so
            // the registration is posted there.
            AsyncExecutor.onUiThread(this, () -> lifecycleOwner.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Destroying the owner cancels the running call; fetch then sees a cancelled
                    // call and reports nothing.
                    cancel();
                }
            }));
        }
    }

    public static SymbolDataLoader create(LifecycleOwner lifecycleOwner, SymbolDataListener listener) {
        return new SymbolDataLoader(lifecycleOwner, listener, MirovelCore.module().getRequestManager());
    }

    /**
     * Results are posted through whichever source is set when they arrive, so replace it before
     * load.
     */
    public void setSource(SearchDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** Asks only for this field as well; no field asked means all fields. */
    public void addField(String field) {
        if (field != null && !field.isEmpty()) {
            fields.add(field);
        }
    }

    public void load(List<Symbol> symbols) {
        // Returns at once; the symbol list is not copied here and is read later on the background
        // thread.
        dataSource.runInBackground(() -> fetch(symbols));
    }

    public void cancel() {
        requestManager.cancel(this);
    }

    private void fetch(List<Symbol> symbols) {
        // Keyed by cloud code in first-seen order: symbols A, B, A give codes=A~B, with the later
        // A's Symbol kept. Null symbols and null or empty codes are dropped.
        Map<String, Symbol> byCode = new LinkedHashMap<>();
        if (symbols != null) {
            for (Symbol symbol : symbols) {
                if (symbol != null && symbol.getCloudCode() != null && !symbol.getCloudCode().isEmpty()) {
                    byCode.put(symbol.getCloudCode(), symbol);
                }
            }
        }
        HttpUrl base = HttpUrl.parse(MirovelCore.portal().getBaseUrl());
        // An unparseable base URL or no usable code sends nothing and reports FAIL_PARAMETERS with
        // an empty message.
        if (base == null || byCode.isEmpty()) {
            ErrorResponse error = new ErrorResponse(ResponseStatus.FAIL_PARAMETERS);
            post(() -> listener.onError(error, ""));
            return;
        }
        HttpUrl.Builder builder = base.newBuilder().addPathSegments("symbol-service/data")
                .addQueryParameter("codes", String.join("~", byCode.keySet()));
        if (!fields.isEmpty()) {
            builder.addQueryParameter("fields", String.join(",", fields));
        }
        HttpUrl url = builder.build();
        Call call = requestManager.newCall(this, new Request.Builder().url(url).get().build());
        // Both the body and the response are closed on every path out of this block.
        try (Response response = call.execute(); ResponseBody body = response.body()) {
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful()) {
                ErrorResponse error = new ErrorResponse(ResponseStatus.FAIL_SERVER, response.code(), "", text);
                // The error carries the HTTP code and the raw body; the message is the body's
                // "message" field when the body is JSON, else empty.
                post(() -> listener.onError(error, messageOf(text)));
                return;
            }
            if (text.isEmpty()) {
                ErrorResponse error = new ErrorResponse(ResponseStatus.FAIL_RESPONSE_EMPTY, response.code());
                // An empty successful body arrives through onSuccess with a FAIL_RESPONSE_EMPTY
                // status and null data, so listeners must check the status.
                post(() -> listener.onSuccess(error, null));
                return;
            }
            SymbolDataResponse data = SymbolDataResponse.createFromJSON(new JSONObject(text), byCode);
            ErrorResponse ok = new ErrorResponse(ResponseStatus.SUCCESS, response.code());
            post(() -> listener.onSuccess(ok, data));
        } catch (IOException e) {
            // A call cancelled by cancel or by the owner's destruction ends without any report.
            if (!call.isCanceled()) {
                ErrorResponse error = new ErrorResponse(ResponseStatus.FAIL_CONNECTION);
                post(() -> listener.onError(error, ""));
            }
        } catch (Exception e) {
            ErrorResponse error = new ErrorResponse(ResponseStatus.FAIL_PARSE);
            post(() -> listener.onError(error, ""));
        } finally {
            // Releases the call whatever the outcome.
            requestManager.finished(this, call);
        }
    }

    private static String messageOf(String text) {
        try {
            return new JSONObject(text).optString("message", "");
        } catch (Exception e) {
            return "";
        }
    }

    private void post(Runnable result) {
        dataSource.postResult(result);
    }
}
