/*
 * Fetches the data server's configuration. newRequest builds an instance wired with the core's
 * components. getEndpoint and getServerType choose the mobile server's configuration address. The
 * reply's "version" becomes a Configuration that is handed to the listener. Each of the three
 * handlers forwards to the listener only when one is set, so results that arrive before
 * setListener are dropped. A reply that is not a JSON object goes to handleParseError instead of
 * the listener.
 */
package app.modules.configuration.request;

import app.network.http.ModuleA;
import app.network.http.ModuleB;
import app.network.http.ModuleD;
import app.network.http.SymbolDetailTab;
import app.resources2.AppModule;
import app.resources2.MirovelCore;
import app.resources2.ProviderI;
import app.resources2.ProviderO;
import app.resources2.base.Injector;
import app.resources2.common.network.ServerType;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import com.mirovel.android.core.configuration.model.Configuration;
import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestInteractor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the data server's configuration (its "version"); a new version tells the screens that
 * their data must be loaded again.
 */
public class EmptyBrokerTabFragment extends EvaluationTestInteractor {
    private ConfigurationCallback listener;

    /** A new request with the context, client, headers and server settings of the core. */
    public static EmptyBrokerTabFragment newRequest() {
        EmptyBrokerTabFragment request = new EmptyBrokerTabFragment();
        AppModule app = MirovelCore.module();
        // The client and headers come from the core's ModuleA, and the other two providers are
        // built from its AppModule.
        ModuleA module = MirovelCore.getModuleA();
        Injector.inject(request, ProviderI.provide(app));
        Injector.inject(request, ModuleB.provide(module));
        Injector.inject(request, ModuleD.provide(module));
        Injector.inject(request, ProviderO.provide(app));
        return request;
    }

    public void setListener(ConfigurationCallback listener) {
        this.listener = listener;
    }

    @Override
    protected SymbolDetailTab getEndpoint() {
        // This is plain concatenation with no separator added, so a base of "x/api/" gives
        // "x/api/configuration".
        return SymbolDetailTab.of(getServer().getBaseUrl() + "configuration");
    }

    @Override
    protected ServerType getServerType() {
        return ServerType.MOBILE_SERVER_VERTX;
    }

    @Override
    protected void handleResponse(ErrorResponse response, String data) {
        try {
            // A reply without "version" still gives a Configuration, with an empty version, rather
            // than failing.
            Configuration configuration = new Configuration(new JSONObject(data).optString("version", ""));
            if (listener != null) listener.onLoaded(response, configuration);
        } catch (JSONException e) {
            handleParseError(data);
        }
    }

    @Override
    protected void handleErrorResponse(ErrorResponse response, String message) {
        if (listener != null) listener.onResponse(response);
    }

    @Override
    protected void handleNewsEvent(NewsEvent event) {
        if (listener != null) listener.onError(event);
    }
}
