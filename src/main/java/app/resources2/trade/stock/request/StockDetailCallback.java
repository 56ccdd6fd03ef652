package app.resources2.trade.stock.request;

import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.configuration.model.TradeStockDetail;

/**
 * Hears a {@link StockDetailRequest} on the main thread: it was sent, it failed (with the
 * outcome), or the stock's trade detail arrived.
 */
public interface StockDetailCallback {

    void onStarted();

    void onFailure(ResponseStatus s);

    void onSuccess(TradeStockDetail tradeStockDetail);
}
