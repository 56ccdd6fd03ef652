package com.mirovel.android.core.modulesportal.marketandmypage.mypage;

import androidx.lifecycle.LifecycleOwner;

import app.base.shared.sdk.modules.symbols.watchlist.WatchListContract;
import app.base.shared.sdk.modules.symbols.watchlist.WatchListHelper;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One watch list's market data for the my page row, told to a {@link MyPageHelperListener}: the
 * work is {@link WatchListHelper}'s (the list by name, its columns, one load on
 * {@link #refresh()}, repeated loads from {@link #start()} until {@link #stop()}); a list without
 * symbols is reported as empty. {@link #setWatchlist(String)} switches to another list.
 */
public class MyPageHelper implements WatchListContract {

    private final LifecycleOwner lifecycleOwner;
    private final MyPageHelperListener listener;
    private final int columnCount;
    private final List<String> sortKeys = new ArrayList<>();
    private String watchlist;
    private WatchListHelper helper;
    private boolean started;

    protected MyPageHelper(LifecycleOwner lifecycleOwner, MyPageHelperListener listener, int columnCount, String watchlist) {
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
        this.columnCount = columnCount;
        this.watchlist = watchlist == null ? "" : watchlist;
        this.helper = WatchListHelper.create(lifecycleOwner, this, columnCount, this.watchlist);
    }

    public static MyPageHelper create(LifecycleOwner lifecycleOwner, MyPageHelperListener listener, int columnCount, String watchlist) {
        return new MyPageHelper(lifecycleOwner, listener, columnCount, watchlist);
    }

    /** Switches to the list with this name; the fields asked for stay. */
    public void setWatchlist(String watchlist) {
        String name = watchlist == null ? "" : watchlist;
        if (!name.equals(this.watchlist)) {
            helper.stop();
            this.watchlist = name;
            helper = WatchListHelper.create(lifecycleOwner, this, columnCount, name);
            for (String key : sortKeys) {
                helper.setTag(key);
            }
            if (started) {
                helper.start();
            }
        }
    }

    /** A field asked for with every symbol besides the columns (for example "pdd", "ddi"). */
    public void setSortKey(String key) {
        if (key != null && !key.isEmpty() && !sortKeys.contains(key)) {
            sortKeys.add(key);
        }
        helper.setTag(key);
    }

    public void start() {
        listener.onStart(new NewsEvent(NewsEvent.Type.START, "myPage"));
        started = true;
        helper.start();
    }

    /** Reports the columns, then loads the list's data once. */
    public void refresh() {
        helper.refresh();
        helper.load();
    }

    public void stop() {
        started = false;
        helper.stop();
    }

    @Override
    public void showError(ColumnList columnList) {
        listener.onColumnsLoaded(columnList);
    }

    @Override
    public void showSymbolList(ErrorResponse response, List<SymbolDataItem> list) {
        if (list == null || list.isEmpty()) {
            listener.onEmpty();
        } else {
            listener.onWatchlistLoaded(response, list);
        }
    }

    @Override
    public void showSymbolListWithFlag(ErrorResponse response, List<SymbolDataItem> list, boolean isInitial) {
        // the same reply as showSymbolList
    }

    @Override
    public void showMessage(String message) {
        listener.onLoadError(new ErrorResponse(ResponseStatus.FAIL_SERVER, 0, message == null ? "" : message));
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onNewsEvent(NewsEvent newsEvent) {
        listener.onLoadError(new ErrorResponse(ResponseStatus.FAIL_CONNECTION));
    }
}
