/*
 * Creates LicenseInfoRequest objects and fills in their dependencies from an AppModule and a
 * RequestModule. get makes a bare instance through LicenseInfoRequestSupplier, then passes in
 * context, client, session, device, server and portal property values before returning it. The
 * builder requires an AppModule but supplies a default RequestModule when none was set.
 */
package app.license.info;

import app.resources2.AppModule;
import app.resources2.ContextProvider;
import app.resources2.DeviceProvider;
import app.resources2.PortalPropertyProvider;
import app.resources2.ServerProvider;
import app.resources2.SessionProvider;

import app.resources2.common.network.ClientProvider;
import app.resources2.common.network.ComponentInjector;
import app.resources2.common.network.RequestModule;
import app.resources2.base.Injector;

import dagger.internal.Preconditions;

final class LicenseInfoRequestFactory implements LicenseInfoRequest.Factory {
    private final AppModule appComponent;

    private final RequestModule requestModule;

    private LicenseInfoRequestFactory(AppModule appComponent, RequestModule requestModule) {
        this.appComponent = appComponent;
        this.requestModule = requestModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public LicenseInfoRequest get() {
        // Injection happens before the instance is returned, so callers only ever receive a
        // request whose dependencies are set.
        LicenseInfoRequest instance = LicenseInfoRequestSupplier.create();
        injectRequest(instance);
        return instance;
    }

    private LicenseInfoRequest injectRequest(LicenseInfoRequest instance) {
        // Context and client go through ComponentInjector, and the other four values go through
        // Injector; each call gives the same instance one provided value.
        ComponentInjector.inject(instance, ContextProvider.provide(appComponent));
        ComponentInjector.inject(instance, ClientProvider.provide(requestModule));
        Injector.inject(instance, SessionProvider.provide(appComponent));
        Injector.inject(instance, DeviceProvider.provide(appComponent));
        Injector.inject(instance, ServerProvider.provide(appComponent));
        Injector.inject(instance, PortalPropertyProvider.provide(appComponent));
        return instance;
    }

    static final class Builder {
        private AppModule appComponent;

        private RequestModule requestModule;

        private Builder() {
        }

        public Builder setAppComponent(AppModule appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setRequestModule(RequestModule requestModule) {
            this.requestModule = Preconditions.checkNotNull(requestModule);
            return this;
        }

        public LicenseInfoRequest.Factory build() {
            Preconditions.checkBuilderRequirement(appComponent, AppModule.class);
            // A missing RequestModule is not an error, unlike a missing AppModule: a new default
            // RequestModule is created here.
            if (requestModule == null) {
                this.requestModule = new RequestModule();
            }
            return new LicenseInfoRequestFactory(appComponent, requestModule);
        }
    }
}
