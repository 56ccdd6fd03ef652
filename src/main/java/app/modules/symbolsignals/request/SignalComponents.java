/*
 * Wires a signal request with the core's providers and returns the same instance, so each
 * newRequest can build and inject it in one expression.
 */
package app.modules.symbolsignals.request;

import app.network.http.ModuleA;
import app.network.http.ModuleB;
import app.network.http.ModuleD;
import app.resources2.AppModule;
import app.resources2.MirovelCore;
import app.resources2.ProviderI;
import app.resources2.ProviderJ;
import app.resources2.ProviderO;
import app.resources2.base.BaseRequest;
import app.resources2.base.Injector;

/** Injects the signal requests with what they use: context, client, headers, server settings, portal property. */
final class SignalComponents {
    private SignalComponents() {
    }

    /**
     * T keeps the caller's concrete type, so no cast is needed afterwards, and the five injections
     * run in the order written.
     */
    static <T extends BaseRequest> T inject(T request) {
        AppModule app = MirovelCore.module();
        ModuleA module = MirovelCore.getModuleA();
        Injector.inject(request, ProviderI.provide(app));
        Injector.inject(request, ModuleB.provide(module));
        Injector.inject(request, ModuleD.provide(module));
        Injector.inject(request, ProviderO.provide(app));
        Injector.inject(request, ProviderJ.provide(app));
        return request;
    }
}
