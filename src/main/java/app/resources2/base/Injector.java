package app.resources2.base;

/** Hands a request the dependencies its factory chose; see {@link BaseRequest#inject(Object)}. */
public final class Injector {
    private Injector() {
    }

    public static void inject(BaseRequest request, Object dependency) {
        // A component may hand over a dagger-style provider (ProviderX.create); the request keeps its value.
        request.inject(dependency instanceof javax.inject.Provider ? ((javax.inject.Provider<?>) dependency).get() : dependency);
    }

    /** Hands a config loader the dependencies its component chose; see {@code ConfigLoader.inject}. */
    public static void inject(app.resources2.startup.config.loader.ConfigLoader loader, Object dependency) {
        loader.inject(dependency instanceof javax.inject.Provider ? ((javax.inject.Provider<?>) dependency).get() : dependency);
    }
}
