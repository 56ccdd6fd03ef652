package app.trade.request;

import com.mirovel.android.core.modulestrade.model.data.RequestPayload;
import com.mirovel.android.core.modulestrade.model.data.RequestPayloadFactory;
import com.mirovel.android.core.modulestrade.model.data.key.RequestKey;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Trade request for keyed data.
 *
 * @param <K> the type of the key used to build the request
 * @param <V> the type of the response returned
 */
public abstract class KeyedTradeRequest<K extends RequestKey, V> extends TradeRequest<V> {
    private K key;

    /** Sets the key the request is built for. */
    public void setKey(K key) {
        this.key = key;
    }

    /** The FXML command of the request. */
    protected abstract String getCommand();

    /** Extra FXML fields of the request, in their order; none unless a subclass adds some. */
    protected Map<String, String> getExtras() {
        return new LinkedHashMap<>();
    }

    @Override
    public RequestPayload buildRequest() {
        return RequestPayloadFactory.create(key, getCommand(), getTradeContext(), getExtras());
    }
}
