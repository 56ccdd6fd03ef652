package com.mirovel.android.tebyatirim.modules.portfolioviop;

import com.mirovel.android.tebyatirim.config.TebRequestClient;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ViopModelFactory implements dagger.internal.Factory<ViopPortfolioGuaranteeInteractor> {
  private final ViopPortfolioGuaranteeModule module;

  private final javax.inject.Provider<TebRequestClient> clientProvider;

  public ViopModelFactory(ViopPortfolioGuaranteeModule module, javax.inject.Provider<TebRequestClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ViopPortfolioGuaranteeInteractor get() {
    return provide(module, clientProvider.get());
  }

  public static ViopPortfolioGuaranteeInteractor provide(ViopPortfolioGuaranteeModule module,
      TebRequestClient finderApiName) {
    return Preconditions.checkNotNull(module.provideInteractor(finderApiName), "Cannot return null from a non-@Nullable @Provides method");
  }
}
