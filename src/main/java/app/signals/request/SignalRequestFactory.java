/*
 * Creates SignalListRequest instances and fills in their dependencies. create() gets a bare
 * request from SignalListRequestProvider and passes it through configure, which injects values
 * taken from the AppModule component and from a ModuleA. The Builder requires the component, while
 * the ModuleA is optional and defaults to a new instance. Each create() call returns a new,
 * separately configured request.
 */
package app.signals.request;

import app.resources2.AppModule;
import app.resources2.DataModule;
import app.resources2.ProviderA;
import app.resources2.ProviderE;
import app.resources2.ProviderH;
import app.resources2.ProviderI;
import app.resources2.ProviderJ;
import app.resources2.ProviderL;
import app.resources2.ProviderN;
import app.resources2.ProviderO;
import app.resources2.ProviderP;
import app.resources2.ProviderR;
import app.resources2.ProviderT;
import app.resources2.base.Injector;
import app.resources2.common.network.ComponentInjector;
import app.network.http.ModuleA;
import app.network.http.ModuleB;
import app.network.http.ModuleC;
import app.network.http.ModuleD;

import dagger.internal.Preconditions;

public final class SignalRequestFactory implements SignalRequestProvider {
  private final AppModule component;

  private final ModuleA module;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SignalListRequest create() {
    // The request must go through configure before use; a request from the provider alone has none
    // of the injected dependencies.
    SignalListRequest signalListRequest = SignalListRequestProvider.provideInstance();
    configure(signalListRequest);
    return signalListRequest;
  }

  private SignalRequestFactory(AppModule component, ModuleA module) {

    this.component = component;

    this.module = module;
  }

  /**
   * Injection runs in three groups. First ComponentInjector takes values from the component and
   * from ModuleB, ModuleD and ModuleC of the module. Then app.base.Injector takes a run of
   * component providers, and the resources2 Injector takes ProviderH. The instance is changed in
   * place and returned.
   */
  private SignalListRequest configure(SignalListRequest instance) {

    ComponentInjector.inject(instance, ProviderI.provide(component));
    ComponentInjector.inject(instance, ModuleB.provide(module));
    ComponentInjector.inject(instance, ModuleD.provide(module));
    ComponentInjector.inject(instance, ModuleC.provide(module));
    // This value is read straight from the component rather than through a provider class.
    ComponentInjector.inject(instance, component.getNetworkDependency());
    app.base.Injector.inject(instance, ProviderA.provide(component));
    app.base.Injector.inject(instance, ProviderR.provide(component));
    app.base.Injector.inject(instance, ProviderT.provide(component));
    app.base.Injector.inject(instance, ProviderP.provide(component));
    app.base.Injector.inject(instance, ProviderO.provide(component));
    app.base.Injector.inject(instance, ProviderJ.provide(component));
    app.base.Injector.inject(instance, ProviderN.provide(component));
    app.base.Injector.inject(instance, ProviderE.provide(component));
    app.base.Injector.inject(instance, DataModule.provide(component));
    app.base.Injector.inject(instance, ProviderL.provide(component));
    Injector.inject(instance, ProviderH.provide(component));
    return instance;
  }

  /**
   * Creates a builder for {@link SignalRequestFactory}.
   *
   * <p>Calling {@link Builder#build()} is an error if the following modules are not set:
   * {@link AppModule}.
   */
  public static final class Builder {
    private AppModule component;

    private ModuleA module;

    /**
     * Sets the given module, which must not be null.
     */
    public Builder setComponent(AppModule component) {
      // A null argument fails here at once rather than later at build().
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    private Builder() {
    }

    /**
     * Sets the given module, which must not be null.
     */
    public Builder setModule(ModuleA module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Returns a newly-created {@link SignalRequestProvider} based on the contents of the
     * {@code Builder}.
     */
    public SignalRequestProvider build() {
      Preconditions.checkBuilderRequirement(component, AppModule.class);
      // Leaving the module unset is allowed and a fresh ModuleA is used instead, whereas a missing
      // component has already made build() fail on the line above.
      if (module == null) {
        this.module = new ModuleA();
      }
      return new SignalRequestFactory(component, module);
    }
  }
}
