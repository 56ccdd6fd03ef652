package app.resources2.common.network;

import app.resources2.MirovelCore;
import okhttp3.OkHttpClient;

/**
 * The network side of the core's requests: the HTTP client they are sent with. The default is the
 * client of the core's request manager.
 */
public class RequestModule {
    private final OkHttpClient client;

    public RequestModule() {
        this(MirovelCore.module().getRequestManager().getClient());
    }

    public RequestModule(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
