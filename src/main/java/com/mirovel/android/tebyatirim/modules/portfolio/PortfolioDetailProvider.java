package com.mirovel.android.tebyatirim.modules.portfolio;

import app.trade.dailyorder.TradeDetailRepository;
import app.resources2.property.PortalProperty;
import app.resources2.store.TradeProperty;
import app.resources2.property.UserProperty;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioDetailProvider implements Factory<TradeDetailRepository> {
  @Override
  public TradeDetailRepository get() {
    // The component calls provideDetail directly.
    throw new UnsupportedOperationException();
  }

  public static TradeDetailRepository provideDetail(PortfolioModuleFactory instance,
      PortalProperty PortalProperty, TradeProperty TradeProperty, UserProperty UserProperty) {
    return Preconditions.checkNotNull(instance.createMarketModel(PortalProperty, TradeProperty, UserProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
