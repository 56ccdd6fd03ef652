package app.trade.listener;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import com.mirovel.android.core.modulestrade.model.data.ValueHolder;

/**
 * Listeners that responds and handles the response received from trade server
 * for a specific request.
 *
 * @param <T> the type of response returned by request.
 */
public interface ResponseListener<T> {

    /**
     * Called by request if trader has not been set.
     */
    void onTraderNotSet();

    /**
     * Called by request when there is a raw message.
     *
     * @param message the raw message wrapped in {@link NewsEvent}
     */
    void onRawMessage(NewsEvent message);

    /**
     * Called by request when there is an event.
     *
     * @param errorResponse detailed error information
     */
    void onEvent(ErrorResponse errorResponse);

    /**
     * Called by request when the response is parsed.
     *
     * @param errorResponse the details of the response.
     * @param result        the returned object
     */
    void onResult(ErrorResponse errorResponse, ValueHolder<T> result);
}
