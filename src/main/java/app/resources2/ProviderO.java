package app.resources2;

import app.resources2.property.UrlProperty;
import dagger.internal.Factory;

/** Gives a request component the remote settings (server URLs) of the core's {@link AppModule}. */
public final class ProviderO implements Factory<UrlProperty> {
    private final AppModule module;

    private ProviderO(AppModule module) {
        this.module = module;
    }

    public static UrlProperty provide(AppModule module) {
        return module.getConnectionConfig();
    }

    public static Factory<UrlProperty> create(AppModule module) {
        return new ProviderO(module);
    }

    @Override
    public UrlProperty get() {
        return provide(module);
    }
}
