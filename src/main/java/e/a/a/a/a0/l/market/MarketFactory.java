/*
 * Returns the market a MarketModule holds, failing with NullPointerException when it is null;
 * MarketPresenterFactory calls the static method to give the presenter its market.
 */
package e.a.a.a.a0.l.market;

import com.mirovel.android.core.configuration.model.Market;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketFactory implements Factory<Market> {
  public static Market provideMarket(MarketModule instance) {
    return Preconditions.checkNotNull(instance.getMarket(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Market get() {
    return provideMarket(module);
  }

  private final MarketModule module;

  private MarketFactory(MarketModule module) {
    this.module = module;
  }
}
