package app.resources2.modules.symboldetail;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;

import java.util.List;

/**
 * Hears a {@link SymbolDetailHelper} on the main thread: each detail that arrives (isFirst for the
 * first one after a start), a reply the server refused (with its message), a request that failed,
 * and the steps of the request.
 */
public abstract class SymbolDetailCallback {

    public abstract void onSymbolDetailReceived(ErrorResponse errorResponse, SymbolDetail symbolDetail, boolean isFirst);

    public abstract void onSymbolDetailError(ErrorResponse errorResponse, String message);

    public abstract void onSymbolDetailFailed(ErrorResponse errorResponse);

    public abstract void onNetworkEvent(NewsEvent newsEvent);

    /** The price history asked for with {@link SymbolDetailHelper#requestGraph()}. */
    public void onGraphReceived(ErrorResponse errorResponse, List<HistoricalPoint> list) {
    }

    public void onGraphFailed(ErrorResponse errorResponse) {
    }
}
