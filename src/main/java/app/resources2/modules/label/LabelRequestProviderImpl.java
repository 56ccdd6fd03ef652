/*
 * Builds LabelRequest instances and injects their shared services from an AppModule and a
 * RequestModule. The Builder requires the AppModule and substitutes a new RequestModule when none
 * was set. get creates a bare request and fills in the context, request client, session, user
 * settings, portal properties, request cache and device info.
 */
package app.resources2.modules.label;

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

public final class LabelRequestProviderImpl implements LabelRequestProvider {
  private final RequestModule requestModule;

  private final AppModule application;

  private LabelRequestProviderImpl(RequestModule requestModuleParam, AppModule applicationParam) {
    this.requestModule = requestModuleParam;
    this.application = applicationParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LabelRequest get() {
    // Returns a new request on every call; callers still need setCallback before it runs.
    return injectMembers(LabelRequestFactory.create());
  }

  /**
   * Injection happens in place on the given instance, which is then returned.
   */
  private LabelRequest injectMembers(LabelRequest instance) {
    ComponentInjector.inject(instance, ContextProvider.provide(application));
    // The request client is the only service taken from the RequestModule; the rest come from the
    // AppModule.
    ComponentInjector.inject(instance, RequestClientFactory.provide(requestModule));
    Injector.inject(instance, SessionProvider.provide(application));
    Injector.inject(instance, UserSettingsProvider.provide(application));
    Injector.inject(instance, PortalPropertyProvider.provide(application));
    Injector.inject(instance, RequestCacheProvider.provide(application));
    Injector.inject(instance, DeviceInfoProvider.provide(application));
    return instance;
  }

  public static final class Builder {
    private RequestModule requestModule;

    private AppModule application;

    private Builder() {
    }

    public Builder setRequestModule(RequestModule requestModule) {
      this.requestModule = Preconditions.checkNotNull(requestModule);
      return this;
    }

    public Builder setApplication(AppModule application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    public LabelRequestProvider build() {
      // The RequestModule default is filled in first; a missing AppModule still makes build throw
      // IllegalStateException.
      if (requestModule == null) {
        this.requestModule = new RequestModule();
      }
      Preconditions.checkBuilderRequirement(application, AppModule.class);
      return new LabelRequestProviderImpl(requestModule, application);
    }
  }
}
