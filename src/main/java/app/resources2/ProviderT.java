package app.resources2;

import app.resources2.property.UserProperty;
import dagger.internal.Factory;

/** Gives a request component the user's app settings of the core's {@link AppModule}. */
public final class ProviderT implements Factory<UserProperty> {
    private final AppModule module;

    private ProviderT(AppModule module) {
        this.module = module;
    }

    public static UserProperty provide(AppModule module) {
        return module.getAppSettings();
    }

    public static Factory<UserProperty> create(AppModule module) {
        return new ProviderT(module);
    }

    @Override
    public UserProperty get() {
        return provide(module);
    }
}
