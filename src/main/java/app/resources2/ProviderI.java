package app.resources2;

import android.content.Context;
import dagger.internal.Factory;

/** Gives a request component the application context of the core's {@link AppModule}. */
public final class ProviderI implements Factory<Context> {
    private final AppModule module;

    private ProviderI(AppModule module) {
        this.module = module;
    }

    public static Context provide(AppModule module) {
        return module.getContext();
    }

    public static Factory<Context> create(AppModule module) {
        return new ProviderI(module);
    }

    @Override
    public Context get() {
        return provide(module);
    }
}
