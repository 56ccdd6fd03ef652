package app.resources2;

import app.resources2.property.TradeUserProperty;
import dagger.internal.Factory;

/** Gives a request component the trade user of the session of the core's {@link AppModule}. */
public final class ProviderE implements Factory<TradeUserProperty> {
    private final AppModule module;

    private ProviderE(AppModule module) {
        this.module = module;
    }

    public static TradeUserProperty provide(AppModule module) {
        return module.getTradeUserProperty();
    }

    public static Factory<TradeUserProperty> create(AppModule module) {
        return new ProviderE(module);
    }

    @Override
    public TradeUserProperty get() {
        return provide(module);
    }
}
