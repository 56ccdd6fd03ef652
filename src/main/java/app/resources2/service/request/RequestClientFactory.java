package app.resources2.service.request;

import app.resources2.common.network.RequestModule;
import okhttp3.OkHttpClient;

/** Gives a request's factory the HTTP client of its request module. */
public final class RequestClientFactory {
    private RequestClientFactory() {
    }

    public static OkHttpClient provide(RequestModule module) {
        return module.getClient();
    }
}
