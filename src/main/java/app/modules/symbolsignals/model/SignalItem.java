package app.modules.symbolsignals.model;

import app.modules.symbolsignals.request.BrokerDistributionRequest;

import org.json.JSONObject;

/**
 * A broker distribution reply as the service sends it, with the question it answers (its source)
 * and the kind asked (its key); the page or the top five is read from it off the main thread.
 */
public class SignalItem {
    private final SignalOption source;
    private final BrokerDistributionRequest.Type key;
    private final JSONObject json;

    public SignalItem(SignalOption source, BrokerDistributionRequest.Type key, JSONObject json) {
        this.source = source;
        this.key = key;
        this.json = json;
    }

    public SignalOption getSource() {
        return source;
    }

    public BrokerDistributionRequest.Type getKey() {
        return key;
    }

    public JSONObject getJson() {
        return json;
    }
}
