/*
 * Builds the column request the market presenter uses to load column values, by asking the
 * MarketModule to create one from the user and portal properties under the key "MARKET_" plus the
 * market id. A null result fails with NullPointerException. MarketPresenterFactory calls the
 * static method directly, with both properties taken from AppModule.
 */
package e.a.a.a.a0.l.market;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.resources2.property.PortalProperty;
import app.resources2.property.UserProperty;
import app.trade.request.ColumnRequest;

public final class MarketInteractorFactory implements Factory<ColumnRequest> {
  public static ColumnRequest provideInteractor(MarketModule instance, UserProperty cacheManager, PortalProperty session) {
    return Preconditions.checkNotNull(instance.createInteractor(cacheManager, session), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ColumnRequest get() {
    return provideInteractor(module, cacheManager.get(), session.get());
  }

  private final MarketModule module;

  private final Provider<UserProperty> cacheManager;

  private final Provider<PortalProperty> session;

  private MarketInteractorFactory(MarketModule module, Provider<UserProperty> cacheManager, Provider<PortalProperty> session) {
    this.module = module;
    this.cacheManager = cacheManager;
    this.session = session;
  }
}
