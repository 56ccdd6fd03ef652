package com.mirovel.android.core.modulesportal.marketandmypage.mypage;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import java.util.List;

/**
 * Hears {@link MyPageHelper}: updates started, the list has no symbols, the columns to show, the
 * symbols with their data, a failed load, and a changed session token.
 */
public interface MyPageHelperListener {
    void onStart(NewsEvent newsEvent);

    void onEmpty();

    void onColumnsLoaded(ColumnList columnList);

    void onWatchlistLoaded(ErrorResponse responseStatus, List<SymbolDataItem> watchlistItems);

    void onLoadError(ErrorResponse responseStatus);

    void onTokenChanged(String token);
}
