package app.resources2;

import app.resources2.store.TradeProperty;
import dagger.internal.Factory;

/** Gives a request component the stored trade settings of the core's {@link AppModule}. */
public final class ProviderR implements Factory<TradeProperty> {
    private final AppModule module;

    private ProviderR(AppModule module) {
        this.module = module;
    }

    public static TradeProperty provide(AppModule module) {
        return module.getTradeProperty();
    }

    public static Factory<TradeProperty> create(AppModule module) {
        return new ProviderR(module);
    }

    @Override
    public TradeProperty get() {
        return provide(module);
    }
}
