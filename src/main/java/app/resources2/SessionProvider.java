package app.resources2;

import app.resources2.data.storage.SessionDataManager;

/** Gives a request's factory the session values of the core. */
public final class SessionProvider {
    private SessionProvider() {
    }

    public static SessionDataManager provide(AppModule module) {
        return module.getSessionDataManager();
    }
}
