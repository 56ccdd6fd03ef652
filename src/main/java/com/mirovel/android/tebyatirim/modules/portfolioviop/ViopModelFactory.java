package com.mirovel.android.tebyatirim.modules.portfolioviop;

import com.mirovel.android.tebyatirim.config.RequestClient;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ViopModelFactory implements dagger.internal.Factory<ViopPortfolioGuaranteeInteractor> {
  public static ViopPortfolioGuaranteeInteractor provide(ViopPortfolioGuaranteeModule module,
      RequestClient finderApiName) {
    return Preconditions.checkNotNull(module.provideInteractor(finderApiName), "Cannot return null from a non-@Nullable @Provides method");
  }
}
