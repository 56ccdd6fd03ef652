package com.mirovel.android.tebyatirim.modules.order.dailyorders;

import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

import app.trade.dailyorder.TradeDetailRepository;
import app.resources2.property.PortalProperty;
import app.resources2.store.TradeProperty;
import app.resources2.property.UserProperty;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class TradeModelFactory {
  public static TradeDetailRepository provideTradeModel(DailyOrderModule instance,
      PortalProperty portalProperty, TradeProperty appProperty, UserProperty userProperty) {
    TradeDetailRepository provided = instance.provideTradeModel(portalProperty, appProperty, userProperty);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
