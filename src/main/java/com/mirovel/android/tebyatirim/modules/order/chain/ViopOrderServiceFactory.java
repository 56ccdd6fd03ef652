package com.mirovel.android.tebyatirim.modules.order.chain;

import com.mirovel.android.tebyatirim.config.RequestClient;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.ViopOrderService;

import javax.annotation.processing.Generated;

import app.resources2.symbol.SymbolProperty;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ViopOrderServiceFactory implements dagger.internal.Factory<ViopOrderService> {
  public static ViopOrderService provideViopOrderService(ChainOrderModule instance,
      RequestClient requestClient, SymbolProperty symbolProperty,
      OrderTypeRepository orderTypeRepository) {
    ViopOrderService provided = instance.provideViopOrderService(requestClient, symbolProperty, orderTypeRepository);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
