package app.base.shared.sdk.modules.multichart;

import app.data.service.search.source.SearchDataSource;
import app.resources2.MirovelCore;
import app.resources2.common.request.RequestManager;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The small price charts of a list of symbols. While charts are shown ({@link #showGrid()}) every
 * change of the symbols asks GET {baseURL}historical-service/graph?code=CODE&amp;fields=c for each
 * symbol (reply {points:[{d, c}]}) and reports all histories at once, keyed by cloud code; a
 * symbol whose request fails is left out. {@link #showList()} stops asking.
 */
public class MultiChartHelper {

    private final MultiChartCallback callback;
    private final RequestManager requestManager;
    private final SearchDataSource dataSource = new SearchDataSource();
    private final List<Symbol> symbols = new ArrayList<>();
    private boolean shown;
    private volatile List<Symbol> asking;

    protected MultiChartHelper(MultiChartCallback callback, RequestManager requestManager) {
        this.callback = callback;
        this.requestManager = requestManager;
    }

    public static MultiChartHelper create(MultiChartCallback callback) {
        return new MultiChartHelper(callback, MirovelCore.module().getRequestManager());
    }

    /** Replaces the symbols (null = none). */
    public synchronized void setItems(List<? extends Symbol> items) {
        symbols.clear();
        if (items != null) {
            for (Symbol symbol : items) {
                if (!Symbol.isEmpty(symbol) && !contains(symbol)) {
                    symbols.add(symbol);
                }
            }
        }
        loadCharts();
    }

    public synchronized void addSymbol(Symbol symbol) {
        if (!Symbol.isEmpty(symbol) && !contains(symbol)) {
            symbols.add(symbol);
            loadCharts();
        }
    }

    public synchronized void removeSymbol(Symbol symbol) {
        for (int i = symbols.size() - 1; i >= 0; i--) {
            if (symbols.get(i).getCloudCode().equals(symbol.getCloudCode())) {
                symbols.remove(i);
            }
        }
    }

    /** Charts are shown: loads them now and after each change. */
    public synchronized void showGrid() {
        shown = true;
        loadCharts();
    }

    /** Charts are not shown: running requests are dropped and none are sent. */
    public synchronized void showList() {
        shown = false;
        asking = null;
        requestManager.cancel(this);
    }

    /** {@link #showGrid()} under the name the my page watchlist uses. */
    public void load() {
        showGrid();
    }

    /** {@link #showList()} under the name the my page watchlist uses. */
    public void pause() {
        showList();
    }

    public void add(Symbol symbol) {
        addSymbol(symbol);
    }

    public void remove(Symbol symbol) {
        removeSymbol(symbol);
    }

    private boolean contains(Symbol symbol) {
        for (Symbol known : symbols) {
            if (known.getCloudCode().equals(symbol.getCloudCode())) {
                return true;
            }
        }
        return false;
    }

    private void loadCharts() {
        if (!shown || symbols.isEmpty()) {
            return;
        }
        requestManager.cancel(this);
        List<Symbol> asked = new ArrayList<>(symbols);
        asking = asked;
        dataSource.runInBackground(() -> fetch(asked));
    }

    private void fetch(List<Symbol> asked) {
        HttpUrl base = HttpUrl.parse(MirovelCore.portal().getBaseUrl());
        if (base == null) {
            return;
        }
        Map<String, List<HistoricalPoint>> charts = new LinkedHashMap<>();
        for (Symbol symbol : asked) {
            if (asking != asked) {
                return;
            }
            HttpUrl url = base.newBuilder().addPathSegments("historical-service/graph")
                    .addQueryParameter("code", symbol.getCode())
                    .addQueryParameter("fields", "c").build();
            Call call = requestManager.newCall(this, new Request.Builder().url(url).get().build());
            try (Response response = call.execute(); ResponseBody body = response.body()) {
                String text = body == null ? "" : body.string();
                if (response.isSuccessful() && !text.isEmpty()) {
                    charts.put(symbol.getCloudCode(),
                            HistoricalPoint.createListFromJSON(new JSONObject(text).optJSONArray("points")));
                }
            } catch (IOException e) {
                if (call.isCanceled()) {
                    return;
                }
            } catch (Exception e) {
                // an unreadable reply leaves this symbol out
            } finally {
                requestManager.finished(this, call);
            }
        }
        if (!charts.isEmpty() && asking == asked) {
            dataSource.postResult(() -> callback.onDetails(charts));
        }
    }
}
