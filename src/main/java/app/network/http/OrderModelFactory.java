package app.network.http;

import com.mirovel.android.core.utilities.model.NameValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The parameters of a request of the network layer: name/value pairs in the order they were put
 * (sent as the query of a GET or the form of a POST), or, for a request that builds its own body,
 * that encoded body.
 */
public final class OrderModelFactory {
    private final List<NameValue> params;

    private final String body;

    private OrderModelFactory(List<NameValue> params, String body) {
        this.params = Collections.unmodifiableList(params);
        this.body = body;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Parameters that are one already encoded body ([body], for example a URL-encoded form). */
    public static OrderModelFactory create(String body) {
        return new OrderModelFactory(new ArrayList<>(), body == null ? "" : body);
    }

    public List<NameValue> getParams() {
        return params;
    }

    /** The encoded body given to {@link #create(String)}; null for name/value parameters. */
    public String getBody() {
        return body;
    }

    public static final class Builder {
        private final List<NameValue> params = new ArrayList<>();

        private Builder() {
        }

        /** Adds [name]=[value]; a null value is sent as "". */
        public Builder put(String name, String value) {
            params.add(NameValue.create(name, value == null ? "" : value));
            return this;
        }

        public OrderModelFactory build() {
            return new OrderModelFactory(new ArrayList<>(params), null);
        }
    }
}
