package app.resources2;

import app.resources2.property.UrlProperty;

/** Gives a request's factory the remote settings (server URLs of requests) of the core. */
public final class ServerProvider {
    private ServerProvider() {
    }

    public static UrlProperty provide(AppModule module) {
        return module.getConnectionConfig();
    }
}
