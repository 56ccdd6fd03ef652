package com.mirovel.android.tebyatirim.modules.tradedetail;

import dagger.internal.Preconditions;
import app.trade.dailyorder.TradeDetailRepository;
import app.resources2.property.PortalProperty;
import app.resources2.store.TradeProperty;
import app.resources2.property.UserProperty;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class TradeDetailProvider {
  public static TradeDetailRepository provide(TradeDetailModule instance,
      PortalProperty portalProperty, TradeProperty tradeProperty, UserProperty configProperty) {
    return Preconditions.checkNotNull(
        instance.provideTradeColumnInteractor(portalProperty, tradeProperty, configProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
