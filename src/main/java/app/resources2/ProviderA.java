/*
 * Dagger factory for the session values of an AppModule. get() delegates to the static provide(),
 * so both paths return what the module holds at the time of the call.
 */
package app.resources2;

import app.resources2.data.storage.SessionDataManager;
import dagger.internal.Factory;

/** Gives a request component the session values of the core's {@link AppModule}. */
public final class ProviderA implements Factory<SessionDataManager> {
    private final AppModule module;

    /**
     * Private, so instances come only from create().
     */
    private ProviderA(AppModule module) {
        this.module = module;
    }

    public static SessionDataManager provide(AppModule module) {
        return module.getSessionDataManager();
    }

    public static Factory<SessionDataManager> create(AppModule module) {
        return new ProviderA(module);
    }

    @Override
    public SessionDataManager get() {
        return provide(module);
    }
}
