package app.signals.model;

import app.modules.symbolsignals.model.BaseView;
import app.modules.symbolsignals.model.SignalItem;
import app.modules.symbolsignals.model.SignalListPage;
import app.modules.symbolsignals.model.SignalOption;

import com.mirovel.android.core.modulesportal.signals.model.Signal;

import java.util.ArrayList;
import java.util.List;

/** The secondary section: the list page's top signals (at most {@link #TOP_COUNT}) of the loaded item. */
public class BrokerResponse extends SignalListPage {
    /** How many signals the section shows. */
    public static final int TOP_COUNT = 5;

    private BrokerResponse(SignalOption source, String keyId, List<Signal> signals) {
        super(source, keyId, signals);
    }

    /** The section of [item]: its page under the section's state (see SignalListPage.from), cut to {@link #TOP_COUNT}. */
    public static BrokerResponse from(SignalItem item, BaseView state) {
        SignalListPage page = SignalListPage.from(item, state);
        List<Signal> all = page.getSignals();
        return new BrokerResponse(page.getSource(), page.getKeyId(),
                new ArrayList<>(all.subList(0, Math.min(TOP_COUNT, all.size()))));
    }
}
