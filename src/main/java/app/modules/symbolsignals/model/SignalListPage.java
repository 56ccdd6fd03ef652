package app.modules.symbolsignals.model;

import com.mirovel.android.core.modulesportal.signals.model.Signal;

import java.util.List;

/** The signal list page: the signals of the loaded item under the source and key of the list's state. */
public class SignalListPage {
    private final SignalOption source;
    private final String keyId;
    private final List<Signal> signals;

    protected SignalListPage(SignalOption source, String keyId, List<Signal> signals) {
        this.source = source;
        this.keyId = keyId;
        this.signals = signals;
    }

    /**
     * The page of [item]. The state's source and key are what the list asked for; when the state
     * has none yet (first load) the item's own are taken and stored in the state.
     */
    public static SignalListPage from(SignalItem item, GroupState state) {
        if (state.getSource() == null) state.setSource(item.getSource());
        if (state.getKeyId() == null) state.setKeyId(item.getKey().getId());
        return new SignalListPage(state.getSource(), state.getKeyId(), item.getSignals());
    }

    public SignalOption getSource() {
        return source;
    }

    public String getKeyId() {
        return keyId;
    }

    public List<Signal> getSignals() {
        return signals;
    }
}
