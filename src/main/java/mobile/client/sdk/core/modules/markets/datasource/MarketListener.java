package mobile.client.sdk.core.modules.markets.datasource;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import java.util.List;

/**
 * Hears a {@link MarketDataSource} on a worker or the main thread: the symbols with their data
 * (isInitial for the first reply after a start), the status of every reply, and a request that
 * failed.
 */
public interface MarketListener {
    void onSymbols(ErrorResponse response, List<SymbolDataItem> items, boolean isInitial);

    void onResponse(ErrorResponse response);

    void onError(NewsEvent error);
}
