package mobile.client.sdk.core.common.network;

import app.resources2.common.network.RequestModule;
import okhttp3.OkHttpClient;

/**
 * The network side the licence request components are built with: the {@link RequestModule} (the
 * HTTP client the requests are sent with) under the name those components use.
 */
public class NetworkModule extends RequestModule {
    public NetworkModule() {
        super();
    }

    public NetworkModule(OkHttpClient client) {
        super(client);
    }
}
