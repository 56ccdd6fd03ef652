package app.resources2;

import lib.android.base.core.preferences.LibraryPreferences;
import dagger.internal.Factory;

/** Gives a request component the library preferences the application started the core with of the core's {@link AppModule}. */
public final class ProviderN implements Factory<LibraryPreferences> {
    private final AppModule module;

    private ProviderN(AppModule module) {
        this.module = module;
    }

    public static LibraryPreferences provide(AppModule module) {
        return module.getLibraryPreferences();
    }

    public static Factory<LibraryPreferences> create(AppModule module) {
        return new ProviderN(module);
    }

    @Override
    public LibraryPreferences get() {
        return provide(module);
    }
}
