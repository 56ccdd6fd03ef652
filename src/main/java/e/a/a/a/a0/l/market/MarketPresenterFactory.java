/*
 * Assembles a MarketPresenter from a MarketModule and the app-wide AppModule. The Builder requires
 * both, and build() throws IllegalStateException if either is unset; there are no defaults. Each
 * get() builds a new presenter and resolves every constructor argument through static factory
 * methods. Settings, data source and column request are therefore made afresh for that presenter.
 */
package e.a.a.a.a0.l.market;

import com.mirovel.android.core.configuration.model.SettingsModel;

import dagger.internal.Preconditions;

import app.resources2.AppModule;
import mobile.client.sdk.core.PortalPropertyFactory;
import mobile.client.sdk.core.RequestManagerFactory;
import mobile.client.sdk.core.UserPropertyFactory;
import app.trade.request.ColumnRequest;

public final class MarketPresenterFactory implements MarketPresenterProvider {
  private final MarketModule module;

  private final AppModule appDependencies;

  private MarketPresenterFactory(MarketModule module, AppModule appDependencies) {
    this.module = module;
    this.appDependencies = appDependencies;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public MarketPresenter get() {
    // Arguments follow the constructor's order; the portal property is fetched separately for the
    // presenter, the settings and the column request.
    return new MarketPresenter(MarketFactory.provideMarket(module), LifecycleOwnerFactory.provideLifecycleOwner(module), PortalPropertyFactory.provide(appDependencies), UserPropertyFactory.provide(appDependencies), RequestManagerFactory.provide(appDependencies), MarketDataSourceFactory.provideDataSource(module), module.getView(), buildInteractor(), buildSettings(), module.getSymbolCount());
  }

  /**
   * Settings are parsed from the portal property's configuration at this point, once per
   * presenter.
   */
  private SettingsModel buildSettings() {
    return MarketSettingsFactory.provideSettings(module, PortalPropertyFactory.provide(appDependencies));
  }

  private ColumnRequest buildInteractor() {
    return MarketInteractorFactory.provideInteractor(module, UserPropertyFactory.provide(appDependencies), PortalPropertyFactory.provide(appDependencies));
  }

  public static final class Builder {
    private MarketModule module;

    private AppModule appDependencies;

    private Builder() {
    }

    public Builder module(MarketModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appDependencies(AppModule appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public MarketPresenterProvider build() {
      Preconditions.checkBuilderRequirement(this.module, MarketModule.class);
      Preconditions.checkBuilderRequirement(this.appDependencies, AppModule.class);
      return new MarketPresenterFactory(module, appDependencies);
    }
  }
}
