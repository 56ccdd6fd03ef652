package com.mirovel.android.tebyatirim.modules.editchainorder.editviopchainorder;

import app.resources2.symbol.SymbolProperty;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChainOrderModelFactory implements Factory<TebViopOrderService> {
  private final EditViopChainOrderModule module;

  private final Provider<TebRequestClient> tebClientProvider;

  private final Provider<SymbolProperty> symbolPropertyProvider;

  private final Provider<OrderTypeRepository> orderTypeProvider;

  public ChainOrderModelFactory(EditViopChainOrderModule module,
      Provider<TebRequestClient> tebClientProvider, Provider<SymbolProperty> symbolPropertyProvider,
      Provider<OrderTypeRepository> orderTypeProvider) {
    this.module = module;
    this.tebClientProvider = tebClientProvider;
    this.symbolPropertyProvider = symbolPropertyProvider;
    this.orderTypeProvider = orderTypeProvider;
  }

  @Override
  public TebViopOrderService get() {
    return provideOrderModel(module, tebClientProvider.get(), symbolPropertyProvider.get(), orderTypeProvider.get());
  }

  public static TebViopOrderService provideOrderModel(EditViopChainOrderModule instance,
      TebRequestClient tebClient, SymbolProperty symbolProperty,
      OrderTypeRepository orderTypeRepository) {
    return Preconditions.checkNotNull(instance.provideChainOrder(tebClient, symbolProperty, orderTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
