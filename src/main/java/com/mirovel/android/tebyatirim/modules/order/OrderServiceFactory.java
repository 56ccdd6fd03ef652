package com.mirovel.android.tebyatirim.modules.order;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.resources2.symbol.SymbolProperty;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderServiceFactory implements Factory<TebViopOrderService> {
  private final OrderModule module;

  private final Provider<TebRequestClient> provider;

  private final Provider<SymbolProperty> appInfo;

  private final Provider<OrderTypeRepository> orderService;

  public OrderServiceFactory(OrderModule module, Provider<TebRequestClient> provider,
      Provider<SymbolProperty> appInfo, Provider<OrderTypeRepository> orderService) {
    this.module = module;
    this.provider = provider;
    this.appInfo = appInfo;
    this.orderService = orderService;
  }

  @Override
  public TebViopOrderService get() {
    return provide(module, provider.get(), appInfo.get(), orderService.get());
  }

  public static TebViopOrderService provide(OrderModule instance, TebRequestClient tradingConfig,
      SymbolProperty appInfo, OrderTypeRepository orderService) {
    return Preconditions.checkNotNull(instance.provideOrderModel(tradingConfig, appInfo, orderService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
