package com.mirovel.android.tebyatirim.modules.order.modify;

import app.resources2.symbol.SymbolProperty;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OrderDetailProvider {
  public static TebViopOrderService provideOrderDetail(OrderFormFactory settingsModule, TebRequestClient requestClient,
      SymbolProperty appInfo, OrderTypeRepository orderTypeRepository) {
    return Preconditions.checkNotNull(settingsModule.createOrderModel(requestClient, appInfo, orderTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
