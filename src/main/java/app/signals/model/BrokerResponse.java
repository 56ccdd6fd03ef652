package app.signals.model;

import app.modules.symbolsignals.model.BaseView;
import app.modules.symbolsignals.model.SignalItem;
import app.modules.symbolsignals.model.SignalSource;

import com.mirovel.android.core.modulesportal.signals.model.Signal;

import java.util.ArrayList;
import java.util.List;

/** The secondary section: the top signals (at most {@link #TOP_COUNT}) of the loaded item. */
public class BrokerResponse {
    /** How many signals the section shows. */
    public static final int TOP_COUNT = 5;

    private final SignalSource source;
    private final String keyId;
    private final List<Signal> signals;

    private BrokerResponse(SignalSource source, String keyId, List<Signal> signals) {
        this.source = source;
        this.keyId = keyId;
        this.signals = signals;
    }

    /**
     * The section of [item], its first {@link #TOP_COUNT} signals. When the state has no source or
     * key yet (first load) the item's own are taken and stored in the state.
     */
    public static BrokerResponse from(SignalItem item, BaseView state) {
        if (state.getSource() == null) state.setSource(item.getSource());
        if (state.getKeyId() == null) state.setKeyId(item.getKey().getId());
        List<Signal> all = item.getSignals();
        return new BrokerResponse(state.getSource(), state.getKeyId(),
                new ArrayList<>(all.subList(0, Math.min(TOP_COUNT, all.size()))));
    }

    public SignalSource getSource() {
        return source;
    }

    public String getKeyId() {
        return keyId;
    }

    public List<Signal> getSignals() {
        return signals;
    }
}
