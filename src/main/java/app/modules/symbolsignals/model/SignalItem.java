package app.modules.symbolsignals.model;

import android.content.Context;

import com.mirovel.android.core.modulesportal.signals.model.Signal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The signals of one source and key for a symbol, as the service sends them. */
public class SignalItem {
    private final SignalOption source;
    private final SignalOption key;
    private final List<Signal> signals;

    public SignalItem(SignalOption source, SignalOption key, List<Signal> signals) {
        this.source = source;
        this.key = key;
        this.signals = Collections.unmodifiableList(new ArrayList<>(signals));
    }

    /** Reads {"source":{..},"key":{..},"signals":[..]}; a missing source or key is an empty one. */
    public static SignalItem fromJSON(Context context, JSONObject json) {
        JSONObject source = json.optJSONObject("source");
        JSONObject key = json.optJSONObject("key");
        List<Signal> signals = new ArrayList<>();
        JSONArray array = json.optJSONArray("signals");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) signals.add(Signal.createFromJSON(context, item));
            }
        }
        return new SignalItem(source != null ? SignalOption.fromJSON(source) : new SignalOption("", ""),
                key != null ? SignalOption.fromJSON(key) : new SignalOption("", ""), signals);
    }

    public SignalOption getSource() {
        return source;
    }

    public SignalOption getKey() {
        return key;
    }

    public List<Signal> getSignals() {
        return signals;
    }
}
