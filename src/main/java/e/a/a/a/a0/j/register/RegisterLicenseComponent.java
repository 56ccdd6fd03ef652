/*
 * Builds ready-to-use RegisterLicenseRequest objects from two modules. The Builder takes an
 * AppModule, which is required, and a NetworkModule, which falls back to a new default one.
 * build() returns the component as a RegisterLicenseRequestProvider. Each get() call creates a
 * fresh request through RegisterLicenseRequestFactory and then sets its context, HTTP client,
 * session, device info, app config, user property and portal property, so callers never run the
 * injection steps themselves.
 */
package e.a.a.a.a0.j.register;

import dagger.internal.Preconditions;

import mobile.client.sdk.core.AppConfigFactory;
import app.resources2.AppModule;
import mobile.client.sdk.core.ApplicationContextFactory;
import mobile.client.sdk.core.DeviceInfoFactory;
import mobile.client.sdk.core.PortalPropertyFactory;
import com.mirovel.android.tebyatirim.config.PreferencesFactory;
import mobile.client.sdk.core.UserPropertyFactory;
import app.resources2.base.Injector;
import app.resources2.common.network.ComponentInjector;
import mobile.client.sdk.core.common.network.HttpClientFactory;
import mobile.client.sdk.core.common.network.NetworkModule;

public final class RegisterLicenseComponent implements RegisterLicenseRequestProvider {
  private final AppModule appDependencies;

  private RegisterLicenseComponent(AppModule appDependencies, NetworkModule networkModule) {
    this.appDependencies = appDependencies;
    this.networkModule = networkModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public RegisterLicenseRequest get() {
    return inject(RegisterLicenseRequestFactory.newRegisterLicenseRequest());
  }

  private final NetworkModule networkModule;

  /**
   * Only the two modules are kept; every dependency is asked of them again for each request passed
   * in, before the request is handed back.
   */
  private RegisterLicenseRequest inject(RegisterLicenseRequest instance) {
    ComponentInjector.inject(instance,ApplicationContextFactory.provide(appDependencies));
    ComponentInjector.inject(instance,HttpClientFactory.provide(networkModule));
    ComponentInjector.inject(instance,appDependencies.provideSession());
    Injector.inject(instance,DeviceInfoFactory.provide(appDependencies));
    Injector.inject(instance,AppConfigFactory.provide(appDependencies));
    Injector.inject(instance,UserPropertyFactory.provide(appDependencies));
    Injector.inject(instance,PortalPropertyFactory.provide(appDependencies));
    return instance;
  }

  public static final class Builder {
    private AppModule appDependencies;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appDependencies(AppModule appDependencies) {
      // A null module is refused here with NullPointerException rather than later in build().
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Throws IllegalStateException when appDependencies was never set; a missing network module is
     * not an error.
     */
    public RegisterLicenseRequestProvider build() {
      Preconditions.checkBuilderRequirement(this.appDependencies, AppModule.class);
      if (this.networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new RegisterLicenseComponent(appDependencies, networkModule);
    }
  }
}
