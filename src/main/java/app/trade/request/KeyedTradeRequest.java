package app.trade.request;

import com.mirovel.android.core.modulestrade.model.data.RequestPayload;
import com.mirovel.android.core.modulestrade.model.data.RequestPayloadFactory;
import com.mirovel.android.core.modulestrade.model.data.key.RequestKey;

/**
 * Trade request for keyed data.
 *
 * @param <K> the type of the key used to build the request
 * @param <V> the type of the response returned
 */
public abstract class KeyedTradeRequest<K extends RequestKey, V> extends TradeRequest<V> {
    private K key;

    @Override
    public RequestPayload buildRequest() {
        return RequestPayloadFactory.create(key, getCommand(), getTradeContext(), getExtras());
    }
}
