/*
 * Builds RecentSymbols from an AppModule. provide pulls the PortalProperty from
 * PortalPropertyProvider and the UserProperty from TradingConfig, and creates a new RecentSymbols
 * on each call. The builder requires a non-null AppModule before build.
 */
package app.license.list;

import app.resources2.AppModule;
import app.resources2.PortalPropertyProvider;
import com.mirovel.android.tebyatirim.config.TradingConfig;

import dagger.internal.Preconditions;

public final class SymbolProviderFactory implements SymbolProvider {
  private final AppModule appComponent;

  private SymbolProviderFactory(AppModule appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public RecentSymbols provide() {
    return new RecentSymbols(PortalPropertyProvider.provide(appComponent), TradingConfig.provide(appComponent));
  }

  public static final class Builder {
    private AppModule appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppModule appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if setAppComponent was never called.
     */
    public SymbolProvider build() {
      Preconditions.checkBuilderRequirement(appComponent, AppModule.class);
      return new SymbolProviderFactory(appComponent);
    }
  }
}
