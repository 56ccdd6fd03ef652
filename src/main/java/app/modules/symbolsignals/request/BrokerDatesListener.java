package app.modules.symbolsignals.request;

import app.modules.symbolsignals.model.SignalFilter;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

/** Listener of {@link BrokerDatesRequest}: the loaded days. */
public interface BrokerDatesListener {
    void onLoaded(ErrorResponse error, SignalFilter filter);

    /** The request has started. */
    void onError(NewsEvent event);

    /** The request failed. */
    void onResponse(ErrorResponse error);
}
