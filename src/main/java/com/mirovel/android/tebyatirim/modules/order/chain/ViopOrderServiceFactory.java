package com.mirovel.android.tebyatirim.modules.order.chain;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;

import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

import app.resources2.symbol.SymbolProperty;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ViopOrderServiceFactory {
  public static TebViopOrderService provideViopOrderService(ChainOrderModule instance,
      TebRequestClient requestClient, SymbolProperty symbolProperty,
      OrderTypeRepository orderTypeRepository) {
    TebViopOrderService provided = instance.provideViopOrderService(requestClient, symbolProperty, orderTypeRepository);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
