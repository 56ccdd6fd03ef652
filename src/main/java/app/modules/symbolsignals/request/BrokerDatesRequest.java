/*
 * Asks the signal service for the days on which a symbol has data. The symbol's cloud code selects
 * the target, and the query carries only type=dates. SignalFilter parses the reply and passes it
 * to the listener. Each handler forwards only when a listener is set.
 */
package app.modules.symbolsignals.request;

import app.modules.symbolsignals.model.SignalFilter;
import app.network.http.OrderModelFactory;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.signals.request.SignalRequest;
import com.mirovel.android.core.configuration.model.Symbol;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the days for which a symbol has broker distribution data (reply {dates:[unix millis, ...]}). */
public class BrokerDatesRequest extends SignalRequest {
    private Symbol symbol;
    private BrokerDatesListener listener;

    /** A new request, injected like the other signal requests. */
    public static BrokerDatesRequest newRequest() {
        return SignalComponents.inject(new BrokerDatesRequest());
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public void setListener(BrokerDatesListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getCloudCode() {
        // Without setSymbol, the cloud code is null.
        return symbol == null ? null : symbol.getCloudCode();
    }

    @Override
    protected void addParams(OrderModelFactory.Builder params) {
        params.put("type", "dates");
    }

    @Override
    protected void handleResponse(ErrorResponse response, String data) {
        try {
            // Dates that are zero or negative are skipped, and a missing list gives an empty
            // filter, so {"dates":[0,5]} yields one day.
            SignalFilter filter = SignalFilter.fromJSON(new JSONObject(data));
            if (listener != null) listener.onLoaded(response, filter);
        } catch (JSONException e) {
            // A body that is not a JSON object never reaches onLoaded.
            handleParseError(data);
        }
    }

    @Override
    protected void handleErrorResponse(ErrorResponse response, String message) {
        if (listener != null) listener.onResponse(response);
    }

    @Override
    protected void handleNewsEvent(NewsEvent event) {
        if (listener != null) listener.onError(event);
    }
}
