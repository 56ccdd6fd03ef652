package app.modules.symbolsignals.model;

/**
 * What the signal list shows: the chosen source and key. A new state has neither, so the first
 * load asks the service for its defaults.
 */
public class GroupState {
    private SignalOption source;
    private String keyId;

    public static GroupState create() {
        return new GroupState();
    }

    public SignalOption getSource() {
        return source;
    }

    public void setSource(SignalOption source) {
        this.source = source;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
