/*
 * Builds SignalPresenter instances from an app-wide AppModule and a PresenterModule. The Builder
 * requires both modules before build(). get() then calls each static provider method in the order
 * the presenter constructor expects. So every get() returns a new presenter and asks the module
 * again for its requests and state objects.
 */
package app.signals.presenter;

import app.resources2.AppModule;
import app.resources2.RequestManagerProvider;
import app.resources2.ProviderJ;

import dagger.internal.Preconditions;

public final class SignalPresenterFactory implements SignalPresenterProvider {
  private final AppModule component;

  private final PresenterModule module;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SignalPresenter get() {
    // Arguments are positional: the request manager and portal property come from the app
    // component, and everything else from the presenter module. Any null from a module method
    // fails here with NullPointerException.
    return new SignalPresenter(
        PresenterSymbolFactory.provideInstance(module),
        RequestManagerProvider.provide(component),
        ProviderJ.provide(component),
        PresenterStateFactory.createSignalPresenter(module),
        SignalRequestDelegateFactory.createSignalRequest(module),
        PresenterFilterFactory.createFilterState(module),
        PresenterListFactory.createSignalList(module),
        PresenterGroupFactory.createGroupState(module),
        PresenterSecondaryFactory.createSecondaryState(module));
  }

  private SignalPresenterFactory(AppModule component, PresenterModule module) {

    this.component = component;

    this.module = module;
  }

  public static final class Builder {
    private AppModule component;

    private PresenterModule module;

    /**
     * Sets the given module, which must not be null.
     */
    public Builder setComponent(AppModule component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    private Builder() {
    }

    /**
     * Sets the given module, which must not be null.
     */
    public Builder setModule(PresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Returns a newly-created {@link SignalPresenterProvider} based on the contents of the
     * {@code Builder}.
     */
    public SignalPresenterProvider build() {
      // Both modules are required. A missing one makes build() fail at once instead of leaving the
      // error to get().
      Preconditions.checkBuilderRequirement(module, PresenterModule.class);
      Preconditions.checkBuilderRequirement(component, AppModule.class);
      return new SignalPresenterFactory(component, module);
    }
  }
}
