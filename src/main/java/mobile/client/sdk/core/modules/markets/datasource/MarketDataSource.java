package mobile.client.sdk.core.modules.markets.datasource;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.base.kit.core.loader.symbol.SymbolDataListener;
import app.base.kit.core.loader.symbol.SymbolDataLoader;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The market data of a list of symbols ({@link #getSymbols()}), asked for with the market data
 * request of {@link SymbolDataLoader} (GET {baseURL}symbol-service/data?codes=...&amp;fields=...):
 * the fields are the column of each slot ({@link #setSymbolValue}) plus the extra fields
 * ({@link #addField}). {@link #load()} asks once; {@link #start} asks now and every
 * {@link #REFRESH_SECONDS} seconds ("rtp" stream type) until {@link #stop()} or the owner's
 * destruction. A stream type other than "rtp" asks once per start.
 */
public abstract class MarketDataSource {

    public static final long REFRESH_SECONDS = 5;
    public static final String STREAM_REALTIME = "rtp";

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    private final Map<Integer, String> slots = new TreeMap<>();
    private final Set<String> fields = new LinkedHashSet<>();
    private volatile MarketListener listener;
    private volatile String streamType = STREAM_REALTIME;
    private int symbolCount;
    private SymbolDataLoader loader;
    private ScheduledFuture<?> refresh;
    private volatile boolean initial = true;
    private LifecycleOwner observedOwner;
    private GenericLifecycleObserver destroyObserver;

    /** The symbols whose data is asked for, read again before every request. */
    protected abstract List<Symbol> getSymbols();

    public void setListener(MarketListener listener) {
        this.listener = listener;
    }

    /** How many column slots the list shows. */
    public synchronized void setSymbolCount(int symbolCount) {
        this.symbolCount = symbolCount;
    }

    /** The field shown in column slot [index]; an index beyond the slot count is ignored. */
    public synchronized void setSymbolValue(int index, String field) {
        if (index >= 0 && index < symbolCount && field != null && !field.isEmpty()) {
            slots.put(index, field);
        }
    }

    /** A field asked for in every request besides the columns (for example for sorting). */
    public synchronized void addField(String field) {
        if (field != null && !field.isEmpty()) {
            fields.add(field);
        }
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType == null ? "" : streamType;
    }

    /** Asks now and, with the "rtp" stream type, every REFRESH_SECONDS seconds. */
    public synchronized void start(LifecycleOwner owner) {
        cancelRefresh();
        initial = true;
        if (owner != null) {
            if (observedOwner != null && destroyObserver != null) {
                observedOwner.getLifecycle().removeObserver(destroyObserver);
            }
            observedOwner = owner;
            destroyObserver = (GenericLifecycleObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stop();
                }
            };
            owner.getLifecycle().addObserver(destroyObserver);
        }
        if (STREAM_REALTIME.equals(streamType)) {
            refresh = TIMER.scheduleWithFixedDelay(this::load, 0, REFRESH_SECONDS, TimeUnit.SECONDS);
        } else {
            load();
        }
    }

    public synchronized void stop() {
        cancelRefresh();
        if (loader != null) {
            loader.cancel();
        }
    }

    /** Asks once for the data of the symbols. */
    public synchronized void load() {
        List<Symbol> symbols = getSymbols();
        if (symbols == null || symbols.isEmpty()) {
            MarketListener current = listener;
            if (current != null) {
                current.onSymbols(new ErrorResponse(app.resources2.service.request.ResponseStatus.SUCCESS), new ArrayList<>(), initial);
            }
            return;
        }
        if (loader != null) {
            loader.cancel();
        }
        loader = SymbolDataLoader.create(null, new SymbolDataListener() {
            @Override
            public void onSuccess(ErrorResponse error, SymbolDataResponse response) {
                MarketListener current = listener;
                if (current == null) {
                    return;
                }
                current.onResponse(error);
                boolean first = initial;
                initial = false;
                current.onSymbols(error, response == null ? new ArrayList<>() : response.getItems(), first);
            }

            @Override
            public void onError(ErrorResponse error, String message) {
                MarketListener current = listener;
                if (current != null) {
                    current.onResponse(new ErrorResponse(error.getStatus(), error.getCode(), message == null ? "" : message, error.getText()));
                    current.onError(new NewsEvent(NewsEvent.Type.FAILURE, "marketData"));
                }
            }
        });
        for (String field : slots.values()) {
            loader.addField(field);
        }
        for (String field : fields) {
            loader.addField(field);
        }
        loader.load(symbols);
    }

    private void cancelRefresh() {
        if (refresh != null) {
            refresh.cancel(false);
            refresh = null;
        }
    }
}
