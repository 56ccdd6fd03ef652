package app.modules.symbolsignals.model;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/** The sources and keys the signals of a symbol can be filtered by. */
public class SignalFilter {
    private final List<SignalOption> sources;
    private final List<SignalOption> keys;

    public SignalFilter(List<SignalOption> sources, List<SignalOption> keys) {
        this.sources = Collections.unmodifiableList(sources);
        this.keys = Collections.unmodifiableList(keys);
    }

    /** Reads {"sources":[..],"keys":[..]}; a missing list is empty. */
    public static SignalFilter fromJSON(JSONObject json) {
        return new SignalFilter(SignalOption.listFromJSON(json.optJSONArray("sources")),
                SignalOption.listFromJSON(json.optJSONArray("keys")));
    }

    public List<SignalOption> getSources() {
        return sources;
    }

    public List<SignalOption> getKeys() {
        return keys;
    }
}
