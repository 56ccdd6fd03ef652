package com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop;

import app.trade.dailyorder.TradeDetailRepository;
import app.resources2.property.PortalProperty;
import app.resources2.store.TradeProperty;
import app.resources2.property.UserProperty;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class DailyOrderViopHistoryModule_ProvideColumnInteractorFactory {
  public static TradeDetailRepository provideColumnInteractor(DailyOrderViopHistoryModule instance,
      PortalProperty portalProperty, TradeProperty tradeProperty, UserProperty userConfigProperty) {
    return Preconditions.checkNotNull(instance.provideColumnInteractor(portalProperty, tradeProperty, userConfigProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
