package app.modules.symbolsignals.request;

import android.content.Context;

import app.modules.symbolsignals.model.SignalItem;
import app.modules.symbolsignals.model.SignalOption;
import app.network.http.OrderModelFactory;
import app.resources2.AppModule;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.signals.request.SignalRequest;
import com.mirovel.android.core.configuration.model.Symbol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a symbol's broker distribution for the question of its source (days, figure, order): the
 * brokers' list ({@link Type#LIST}, reply {data:[{name, buyLot, sellLot, netLot, cost,
 * netPercentage}]}) or the top five ({@link Type#TOP5}, reply {buy:{total, items:[{name, netAmount,
 * percentage, cost}]}, sell:{...}}).
 */
public class BrokerDistributionRequest extends SignalRequest {

    public enum Type {
        LIST("list"),
        TOP5("top5");

        private final String id;

        Type(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    private Symbol symbol;
    private Type type = Type.LIST;
    private String keyId = Type.LIST.getId();
    private SignalOption source;
    private BrokerDistributionListener listener;

    /** A new request, injected like the other signal requests. */
    public static BrokerDistributionRequest newRequest() {
        return SignalComponents.inject(new BrokerDistributionRequest());
    }

    /** The application context of [module]. */
    public static Context provideContext(AppModule module) {
        return module.getContext();
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    /** The kind the reply is handed back as. */
    public void setType(Type type) {
        this.type = type;
    }

    /** The kind asked ({@link Type#getId()} of the asking state), sent as the service's type. */
    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setSource(SignalOption source) {
        this.source = source;
    }

    public void setListener(BrokerDistributionListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getCloudCode() {
        return symbol == null ? null : symbol.getCloudCode();
    }

    @Override
    protected void addParams(OrderModelFactory.Builder params) {
        params.put("type", keyId);
        if (source != null) source.addParams(params);
    }

    @Override
    protected void handleResponse(ErrorResponse response, String data) {
        // The type and source are read now: a later load must not relabel this reply.
        Type requested = type;
        SignalOption asked = source;
        try {
            SignalItem item = new SignalItem(asked, requested, new JSONObject(data));
            if (listener != null) listener.onLoaded(response, requested, item);
        } catch (JSONException e) {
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
