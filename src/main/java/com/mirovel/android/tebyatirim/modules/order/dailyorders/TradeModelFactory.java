package com.mirovel.android.tebyatirim.modules.order.dailyorders;

import javax.annotation.processing.Generated;

import app.trade.dailyorder.TradeDetailRepository;
import shared.platform.kit.base.properties.PortalProperty;
import shared.platform.kit.base.properties.TradeProperty;
import shared.platform.kit.base.properties.UserProperty;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class TradeModelFactory implements f.a.b<TradeDetailRepository> {
  public static TradeDetailRepository provideTradeModel(DailyOrderModule instance,
      PortalProperty portalProperty, TradeProperty appProperty, UserProperty userProperty) {
    TradeDetailRepository provided = instance.provideTradeModel(portalProperty, appProperty, userProperty);
    f.a.c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
