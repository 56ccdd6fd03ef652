package com.mirovel.android.tebyatirim.modules.symboldetail;

import app.resources2.symbol.SymbolProperty;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OrderFormFactory implements Factory<TebViopOrderService> {
  private final SymbolDetailModule module;

  private final Provider<TebRequestClient> tebServiceProvider;

  private final Provider<SymbolProperty> appInfoProvider;

  private final Provider<OrderTypeRepository> domainServiceProvider;

  public OrderFormFactory(SymbolDetailModule module,
      Provider<TebRequestClient> tebServiceProvider,
      Provider<SymbolProperty> appInfoProvider,
      Provider<OrderTypeRepository> domainServiceProvider) {
    this.module = module;
    this.tebServiceProvider = tebServiceProvider;
    this.appInfoProvider = appInfoProvider;
    this.domainServiceProvider = domainServiceProvider;
  }

  @Override
  public TebViopOrderService get() {
    return provideViopOrderInteractor(module, tebServiceProvider.get(), appInfoProvider.get(), domainServiceProvider.get());
  }

  public static TebViopOrderService provideViopOrderInteractor(SymbolDetailModule instance,
      TebRequestClient service, SymbolProperty appInfo, OrderTypeRepository domainService) {
    return Preconditions.checkNotNull(instance.provideViopOrderInteractor(service, appInfo, domainService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
