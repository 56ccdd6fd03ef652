package com.mirovel.android.tebyatirim.modules.order.modify;

import app.resources2.symbol.SymbolProperty;
import com.mirovel.android.tebyatirim.config.RequestClient;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.ViopOrderService;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OrderDetailProvider implements dagger.internal.Factory<ViopOrderService> {
  public static ViopOrderService provideOrderDetail(OrderModifyFactory settingsModule, RequestClient requestClient,
      SymbolProperty appInfo, OrderTypeRepository orderTypeRepository) {
    return Preconditions.checkNotNull(settingsModule.createOrderModel(requestClient, appInfo, orderTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
