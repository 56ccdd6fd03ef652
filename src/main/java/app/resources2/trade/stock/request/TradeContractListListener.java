package app.resources2.trade.stock.request;

import app.resources2.service.request.ResponseStatus;
import com.mirovel.android.core.configuration.model.TradeConfiguration;

/**
 * Hears the request that loads the trade account's VIOP contracts ({@link TradeContractListRequest}): it was
 * sent, the contracts arrived, or it failed (with the outcome, the HTTP code and the server's message).
 */
public interface TradeContractListListener {

    void onStarted();

    void onSuccess(TradeConfiguration config);

    void onFailure(ResponseStatus status, int code, String message);
}
