package app.modules.symbolsignals.request;

import app.modules.symbolsignals.model.SignalItem;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

/** Listener of {@link BrokerDistributionRequest}: the loaded item with the type it was asked for. */
public interface BrokerDistributionListener {
    void onLoaded(ErrorResponse error, BrokerDistributionRequest.Type type, SignalItem item);

    /** The request has started. */
    void onError(NewsEvent event);

    /** The request failed. */
    void onResponse(ErrorResponse error);
}
