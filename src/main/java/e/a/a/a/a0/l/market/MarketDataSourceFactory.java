/*
 * Gets the market data source from a MarketModule, which builds it through MarketDataSourceCreator
 * from its market on each call. MarketPresenterFactory uses the static method, and a null result
 * fails with NullPointerException.
 */
package e.a.a.a.a0.l.market;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import mobile.client.sdk.core.modules.markets.datasource.MarketDataSource;

public final class MarketDataSourceFactory implements Factory<MarketDataSource> {
  public static MarketDataSource provideDataSource(MarketModule instance) {
    return Preconditions.checkNotNull(instance.getDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MarketDataSource get() {
    return provideDataSource(module);
  }

  private final MarketModule module;

  private MarketDataSourceFactory(MarketModule module) {
    this.module = module;
  }
}
