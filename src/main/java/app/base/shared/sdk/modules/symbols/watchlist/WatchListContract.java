package app.base.shared.sdk.modules.symbols.watchlist;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import java.util.List;

/**
 * Hears a {@link WatchListHelper} on the main thread: the list's columns, its symbols with their
 * data (twice: plain and with the first-reply flag), the server's message of a failed load, the end
 * of each load and a failed request.
 */
public interface WatchListContract {
    void showError(ColumnList columnList);

    void showSymbolList(ErrorResponse response, List<SymbolDataItem> list);

    void showSymbolListWithFlag(ErrorResponse response, List<SymbolDataItem> list, boolean isInitial);

    void showMessage(String message);

    void onLoadFinished();

    void onNewsEvent(NewsEvent newsEvent);
}
