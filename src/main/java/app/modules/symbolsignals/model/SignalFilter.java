package app.modules.symbolsignals.model;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/** The sources and keys the signals of a symbol can be filtered by. */
public class SignalFilter {
    private final List<SignalSource> sources;
    private final List<SignalKey> keys;

    public SignalFilter(List<SignalSource> sources, List<SignalKey> keys) {
        this.sources = Collections.unmodifiableList(sources);
        this.keys = Collections.unmodifiableList(keys);
    }

    /** Reads {"sources":[..],"keys":[..]}; a missing list is empty. */
    public static SignalFilter fromJSON(JSONObject json) {
        return new SignalFilter(SignalSource.listFromJSON(json.optJSONArray("sources")),
                SignalKey.listFromJSON(json.optJSONArray("keys")));
    }

    public List<SignalSource> getSources() {
        return sources;
    }

    public List<SignalKey> getKeys() {
        return keys;
    }
}
