/*
 * Builds a CompanyRequestImpl and fills in its shared services. The Builder needs a
 * CompanyRequestModule and an AppModule, and falls back to a new RequestModule when none is set.
 * get creates a request for the module's symbol, then runs injectMembers. That step pulls the
 * context, request client, session, user settings, portal properties, request cache and device
 * info from the two app-level modules.
 */
package app.resources2.modules.companyprofile.request;

import app.resources2.AppModule;
import app.resources2.ContextProvider;
import app.resources2.DeviceInfoProvider;
import app.resources2.PortalPropertyProvider;
import app.resources2.RequestCacheProvider;
import app.resources2.SessionProvider;
import app.resources2.UserSettingsProvider;
import app.resources2.base.Injector;
import app.resources2.common.network.ComponentInjector;
import app.resources2.service.request.RequestClientFactory;
import app.resources2.common.network.RequestModule;

import dagger.internal.Preconditions;

public final class DaggerCompanyRequestComponent implements CompanyRequestComponent {
  private final CompanyRequestModule module;

  private final AppModule application;

  private final RequestModule requestModule;

  private DaggerCompanyRequestComponent(CompanyRequestModule moduleParam, AppModule application,
      RequestModule requestModuleParam) {
    this.module = moduleParam;
    this.application = application;
    this.requestModule = requestModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public CompanyRequestImpl get() {
    // Returns a new request on every call; nothing is cached, and the caller still has to set a
    // listener.
    return injectMembers(
        CompanyRequestImplFactory.create(CompanyRequestSymbolFactory.provideSymbol(module)));
  }

  /**
   * Injection happens in place: the instance passed in is the one returned, with all seven
   * services set.
   */
  private CompanyRequestImpl injectMembers(CompanyRequestImpl instance) {
    // The first two services go through ComponentInjector and the last five through Injector; only
    // the request client comes from the RequestModule.
    ComponentInjector.inject(instance, ContextProvider.provide(application));
    ComponentInjector.inject(instance, RequestClientFactory.provide(requestModule));
    Injector.inject(instance, SessionProvider.provide(application));
    Injector.inject(instance, UserSettingsProvider.provide(application));
    Injector.inject(instance, PortalPropertyProvider.provide(application));
    Injector.inject(instance, RequestCacheProvider.provide(application));
    Injector.inject(instance, DeviceInfoProvider.provide(application));
    return instance;
  }

  public static final class Builder {
    private CompanyRequestModule module;

    private AppModule application;

    private RequestModule requestModule;

    private Builder() {
    }

    public Builder setModule(CompanyRequestModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setApplication(AppModule application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    public Builder setRequestModule(RequestModule requestModule) {
      this.requestModule = Preconditions.checkNotNull(requestModule);
      return this;
    }

    /**
     * Unlike module and application, requestModule is optional: a missing one becomes a default
     * RequestModule rather than an error.
     */
    public CompanyRequestComponent build() {
      Preconditions.checkBuilderRequirement(module, CompanyRequestModule.class);
      Preconditions.checkBuilderRequirement(application, AppModule.class);
      if (requestModule == null) {
        this.requestModule = new RequestModule();
      }
      return new DaggerCompanyRequestComponent(module, application, requestModule);
    }
  }
}
