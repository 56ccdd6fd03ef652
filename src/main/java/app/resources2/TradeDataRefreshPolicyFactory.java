package app.resources2;

import app.resources2.store.TradeDataRefreshPolicy;
import dagger.internal.Factory;

/**
 * Gives a presenter component the store that decides when trade data is loaded again: the core's
 * stored trade settings and session values, with the library's cache duration.
 */
public final class TradeDataRefreshPolicyFactory implements Factory<TradeDataRefreshPolicy> {
    private final AppModule module;

    private TradeDataRefreshPolicyFactory(AppModule module) {
        this.module = module;
    }

    public static TradeDataRefreshPolicy provide(AppModule module) {
        return new TradeDataRefreshPolicy(module.getTradeProperty(), module.getSessionDataManager(),
                module.getLibraryPreferences().getCacheDuration());
    }

    public static Factory<TradeDataRefreshPolicy> create(AppModule module) {
        return new TradeDataRefreshPolicyFactory(module);
    }

    @Override
    public TradeDataRefreshPolicy get() {
        return provide(module);
    }
}
