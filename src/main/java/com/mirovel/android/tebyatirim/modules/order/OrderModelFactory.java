package com.mirovel.android.tebyatirim.modules.order;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.StockOrderService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderModelFactory implements Factory<StockOrderService> {
  private final OrderSettingsModule module;

  private final Provider<TebRequestClient> provider;

  public OrderModelFactory(OrderSettingsModule module, Provider<TebRequestClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public StockOrderService get() {
    return provide(module, provider.get());
  }

  public static StockOrderService provide(OrderSettingsModule instance,
      TebRequestClient tradingConfig) {
    return Preconditions.checkNotNull(instance.provideOrderApi(tradingConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
