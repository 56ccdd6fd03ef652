package com.mirovel.android.tebyatirim.modules.order.modify.viopconditionordermodify;

import app.resources2.symbol.SymbolProperty;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;

import java.util.Objects;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ViopConditionOrderFactory {
  public static TebViopOrderService provideOrderModel(ViopConditionOrderModifyModule instance,
      TebRequestClient reqTebRequestClient, SymbolProperty symbolProperty,
      OrderTypeRepository orderTypeRepository) {
    return Objects.requireNonNull(instance.createViopOrderInteractor(reqTebRequestClient, symbolProperty, orderTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
