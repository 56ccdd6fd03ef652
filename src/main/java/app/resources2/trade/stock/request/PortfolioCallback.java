package app.resources2.trade.stock.request;

import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.configuration.model.TradeStockList;

/**
 * Hears a {@link PageModelFactory} (the trade account's stock list): it was sent, it failed (with
 * the outcome, the HTTP code and the server's message), or the stocks arrived.
 */
public interface PortfolioCallback {

    void onStarted();

    void onFailure(ResponseStatus status, int code, String message);

    void onSuccess(TradeStockList portfolio);
}
