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
 * Loads the signals of a symbol for one source and key: the whole list ({@link Type#LIST}) or the
 * top signals ({@link Type#TOP5}). An unset source or key lets the service pick its default.
 */
public class MyPageSearchComponent extends SignalRequest {

    public enum Type {
        LIST("list"),
        TOP5("top5");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private Symbol symbol;
    private Type type = Type.LIST;
    private String keyId;
    private SignalOption source;
    private MyPageReportsComponent listener;

    /** A new request, injected like the other signal requests. */
    public static MyPageSearchComponent newRequest() {
        return SignalComponents.inject(new MyPageSearchComponent());
    }

    /** The application context of [module]. */
    public static Context provideContext(AppModule module) {
        return module.getContext();
    }

    public void setSymbol(Symbol symbol) {
        this.symbol = symbol;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setSource(SignalOption source) {
        this.source = source;
    }

    public void setListener(MyPageReportsComponent listener) {
        this.listener = listener;
    }

    @Override
    protected String getCloudCode() {
        return symbol == null ? null : symbol.getCloudCode();
    }

    @Override
    protected void addParams(OrderModelFactory.Builder params) {
        params.put("type", type.getValue());
        if (source != null) params.put("source", source.getId());
        if (keyId != null) params.put("key", keyId);
    }

    @Override
    protected void handleResponse(ErrorResponse response, String data) {
        // The type is read now: a later setType for the next request must not relabel this reply.
        Type requested = type;
        try {
            SignalItem item = SignalItem.fromJSON(getContext(), new JSONObject(data));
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
