/*
 * Polls the order book of one symbol on a static single-thread scheduler shared by every instance.
 * load replaces any running schedule and starts fetch at once, then repeats it REFRESH_SECONDS
 * after each run ends. fetch reads the current symbol on every run, so setSymbol takes effect on
 * the next run. stop cancels the schedule, sends onComplete only if one was running, and cancels
 * this helper's tagged requests. A lifecycle observer calls stop when the owner is destroyed.
 */
package com.mirovel.android.core.modulesportal.symboldepth.helper;

import app.resources2.common.util.AsyncExecutor;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.data.service.search.source.SearchDataSource;
import app.resources2.MirovelCore;
import app.resources2.common.request.RequestManager;
import app.resources2.service.request.ResponseStatus;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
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
 * Keeps a symbol's order book fresh: while loaded it asks GET {baseURL}depth-service/depth?code=CODE
 * (reply {levels:[...], transactions:[...]}) every {@link #REFRESH_SECONDS} seconds and hands each
 * reply to the listener. A depth permission that is not granted sends nothing and reports
 * NOT_AUTHORIZED. Updates stop on stop()/unsubscribe() and when the lifecycle owner is destroyed.
 */
public class SymbolDepthHelper {

    /**
     * Used as a fixed delay after each fetch ends, not a fixed period. With a 1 s request, fetches
     * start about 4 s apart.
     */
    public static final long REFRESH_SECONDS = 3;

    /**
     * One thread serves all helpers and fetch blocks on it. A slow request therefore delays every
     * other helper's refresh.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    /**
     * Volatile because it is written by callers and read on the timer thread.
     */
    private volatile SymbolDepthListener listener;
    private final RequestManager requestManager;
    private SearchDataSource dataSource = new SearchDataSource();
    /**
     * Volatile for the same reason. fetch takes a snapshot and compares it again before reporting.
     */
    private volatile Symbol symbol;
    private volatile ModulePermission permission;
    /**
     * Only touched inside the synchronized load and stop, through cancelRefresh.
     */
    private ScheduledFuture<?> refresh;

    protected SymbolDepthHelper(Symbol symbol, LifecycleOwner lifecycleOwner, SymbolDepthListener listener, RequestManager requestManager) {
        this.symbol = symbol;
        this.listener = listener;
        this.requestManager = requestManager;
        if (lifecycleOwner != null) {
            // Registration is posted to the UI thread because androidx Lifecycle accepts observers
            // only on the main thread.
            AsyncExecutor.onUiThread(this, () -> lifecycleOwner.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stop();
                }
            }));
        }
    }

    public static SymbolDepthHelper create(Symbol symbol, LifecycleOwner lifecycleOwner, SymbolDepthListener listener) {
        return new SymbolDepthHelper(symbol, lifecycleOwner, listener, MirovelCore.module().getRequestManager());
    }

    /** Replaces the listener given to create (for owners built before their listener). */
    public void setListener(SymbolDepthListener listener) {
        this.listener = listener;
    }

    public void setDataSource(SearchDataSource dataSource) {
        if (dataSource != null) {
            this.dataSource = dataSource;
        }
    }

    public Symbol getSymbol() {
        return symbol;
    }

    /**
     * Switches to another symbol; a running refresh continues with it.
     */
    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public void setStockDetail(TradeStockDetail detail) {
        // A null detail sets a null symbol and a null permission, which load treats as
        // unrestricted.
        setSymbol(detail);
        load(detail == null ? null : detail.getDepthPermission());
    }

    public void setContractDetail(TradeContractDetail detail) {
        setSymbol(detail);
        load(detail == null ? null : detail.getDepthPermission());
    }

    /**
     * Applies a new permission: a withdrawn one stops the updates, a granted one starts them.
     */
    public void updatePermission(ModulePermission permission) {
        load(permission);
    }

    /**
     * Starts (or restarts) the updates under this permission (null = no restriction).
     */
    public synchronized void load(ModulePermission permission) {
        this.permission = permission;
        // Cancelling first means repeated load calls never leave two schedules running. This
        // cancel sends no onComplete.
        cancelRefresh();
        // Only an explicit, not-permitted permission blocks. It reports an empty NOT_AUTHORIZED
        // result off the calling thread and schedules nothing.
        if (permission != null && !permission.isPermitted()) {
            SymbolDepthData empty = new SymbolDepthData(new ArrayList<>(), new ArrayList<>());
            dataSource.runInBackground(() -> listener.onDepth(ResponseStatus.NOT_AUTHORIZED, empty));
            return;
        }
        // Initial delay 0, so the first fetch starts immediately.
        refresh = TIMER.scheduleWithFixedDelay(this::fetch, 0, REFRESH_SECONDS, TimeUnit.SECONDS);
    }

    public void unsubscribe() {
        stop();
    }

    public synchronized void stop() {
        // onComplete is sent only when a schedule was actually cancelled, so a second stop reports
        // nothing.
        if (cancelRefresh()) {
            dataSource.runInBackground(listener::onComplete);
        }
        // Cancels calls created with this helper as the tag in fetch.
        requestManager.cancel(this);
    }

    private boolean cancelRefresh() {
        if (refresh == null) {
            return false;
        }
        // Passing false lets a fetch already in progress run to its end.
        refresh.cancel(false);
        refresh = null;
        return true;
    }

    private void fetch() {
        // A single snapshot so that the request and the staleness check at the end use the same
        // symbol.
        Symbol current = symbol;
        HttpUrl base = HttpUrl.parse(MirovelCore.portal().getBaseUrl());
        // Skips only this run; the schedule keeps going.
        if (base == null || Symbol.isEmpty(current)) {
            return;
        }
        HttpUrl url = base.newBuilder().addPathSegments("depth-service/depth")
                .addQueryParameter("code", current.getCode()).build();
        Call call = requestManager.newCall(this, new Request.Builder().url(url).get().build());
        // try-with-resources closes both the body and the response on every path.
        try (Response response = call.execute(); ResponseBody body = response.body()) {
            // A refused request reports NOT_AUTHORIZED with empty data, but the schedule is not
            // cancelled and keeps polling.
            if (response.code() == 401 || response.code() == 403) {
                SymbolDepthData empty = new SymbolDepthData(new ArrayList<>(), new ArrayList<>());
                listener.onDepth(ResponseStatus.NOT_AUTHORIZED, empty);
                return;
            }
            // Other failing codes and a missing body are dropped silently until the next run.
            if (!response.isSuccessful() || body == null) {
                return;
            }
            SymbolDepthData data = SymbolDepthData.createFromJSON(new JSONObject(body.string()));
            // Identity comparison. If setSymbol ran during the request, the reply belongs to the
            // old symbol and is discarded.
            if (current == symbol) {
                listener.onDepth(ResponseStatus.SUCCESS, data);
            }
        } catch (IOException e) {
            // the next refresh tries again
        } catch (Exception e) {
            // Any non-IO failure, such as a body that is not valid JSON, is reported as FAIL_PARSE
            // with empty data.
            listener.onDepth(ResponseStatus.FAIL_PARSE, new SymbolDepthData(new ArrayList<>(), new ArrayList<>()));
        } finally {
            // Runs on every path, including the early returns, so the request manager stops
            // tracking the call.
            requestManager.finished(this, call);
        }
    }
}
