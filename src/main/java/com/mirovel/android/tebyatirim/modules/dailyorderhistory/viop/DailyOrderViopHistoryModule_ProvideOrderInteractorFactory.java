package com.mirovel.android.tebyatirim.modules.dailyorderhistory.viop;

import app.resources2.symbol.SymbolProperty;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class DailyOrderViopHistoryModule_ProvideOrderInteractorFactory {
  public static TebViopOrderService provideOrderInteractor(DailyOrderViopHistoryModule instance,
      TebRequestClient tradingConfig, SymbolProperty symbolProperty,
      OrderTypeRepository orderTypeRepository) {
    return Preconditions.checkNotNull(instance.provideOrderInteractor(tradingConfig, symbolProperty, orderTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
