package com.mirovel.android.tebyatirim.modules.order.modify;

import app.resources2.symbol.SymbolProperty;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.StockOrderService;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OrderModelProvider {
  public static StockOrderService provideOrderModel(StockOrderModifyModule module, TebRequestClient requestClient,
      SymbolProperty appInfo) {
    return Preconditions.checkNotNull(module.createOrderInteractor(requestClient, appInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
