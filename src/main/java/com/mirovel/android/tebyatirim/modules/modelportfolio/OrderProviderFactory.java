package com.mirovel.android.tebyatirim.modules.modelportfolio;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.StockOrderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class OrderProviderFactory implements Factory<StockOrderService> {
  private final ModelPortfolioModule module;

  private final Provider<TebRequestClient> tebServiceProvider;

  public OrderProviderFactory(ModelPortfolioModule module,
      Provider<TebRequestClient> tebServiceProvider) {
    this.module = module;
    this.tebServiceProvider = tebServiceProvider;
  }

  public static StockOrderService provideOrder(ModelPortfolioModule instance,
      TebRequestClient tebService) {
    return Preconditions.checkNotNull(instance.provideStockOrderInteractor(tebService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StockOrderService get() {
    return provideOrder(module, tebServiceProvider.get());
  }
}
