package app.network.http;

import app.base.core.common.util.ssl.SslVerifyType;
import app.resources2.AppModule;
import app.resources2.MirovelCore;
import lib.android.base.core.preferences.LibraryPreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The network module of the request components: the HTTP client (the core's client with the
 * library's connect and read timeouts), the common headers and the SSL check of the library
 * preferences. ModuleB, ModuleD and ModuleC hand these to the requests.
 */
public class ModuleA {
    private final OkHttpClient client;

    private final RequestHeaders headers = new RequestHeaders();

    private final SslVerifyType sslVerifyType;

    /** The module of the core that {@link MirovelCore#init} was given. */
    public ModuleA() {
        this(MirovelCore.module());
    }

    public ModuleA(AppModule module) {
        LibraryPreferences preferences = module.getLibraryPreferences();
        this.client = module.getRequestManager().getClient().newBuilder()
                .connectTimeout(preferences.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(preferences.getReadTimeout(), TimeUnit.SECONDS)
                .build();
        this.sslVerifyType = preferences.getTradeSSLVerifyType();
    }

    public OkHttpClient getClient() {
        return client;
    }

    public RequestHeaders getHeaders() {
        return headers;
    }

    public SslVerifyType getSslVerifyType() {
        return sslVerifyType;
    }
}
