package app.resources2.common.network;

import okhttp3.OkHttpClient;

/** Gives a request's factory the HTTP client of the request module. */
public final class ClientProvider {
    private ClientProvider() {
    }

    public static OkHttpClient provide(RequestModule module) {
        return module.getClient();
    }
}
