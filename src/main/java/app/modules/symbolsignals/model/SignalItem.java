package app.modules.symbolsignals.model;

import app.modules.symbolsignals.request.MyPageSearchComponent;

import org.json.JSONObject;

/**
 * A broker distribution reply as the service sends it, with the question it answers (its source)
 * and the kind asked (its key); the page or the top five is read from it off the main thread.
 */
public class SignalItem {
    private final SignalOption source;
    private final MyPageSearchComponent.Type key;
    private final JSONObject json;

    public SignalItem(SignalOption source, MyPageSearchComponent.Type key, JSONObject json) {
        this.source = source;
        this.key = key;
        this.json = json;
    }

    public SignalOption getSource() {
        return source;
    }

    public MyPageSearchComponent.Type getKey() {
        return key;
    }

    public JSONObject getJson() {
        return json;
    }
}
