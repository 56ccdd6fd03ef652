package com.mirovel.android.tebyatirim.modules.symboldetail;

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
public final class OrderModelFactory implements Factory<StockOrderService> {
  private final SymbolDetailModule module;

  private final Provider<TebRequestClient> tebServiceProvider;

  public OrderModelFactory(SymbolDetailModule module,
      Provider<TebRequestClient> tebServiceProvider) {
    this.module = module;
    this.tebServiceProvider = tebServiceProvider;
  }

  @Override
  public StockOrderService get() {
    return provideStockOrderService(module, tebServiceProvider.get());
  }

  public static StockOrderService provideStockOrderService(SymbolDetailModule instance,
      TebRequestClient service) {
    return Preconditions.checkNotNull(instance.provideStockOrderInteractor(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
