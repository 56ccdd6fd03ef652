package com.mirovel.android.tebyatirim.modules.portfolioviop;

import com.mirovel.android.tebyatirim.config.RequestClient;

import f.a.c_2;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ViopModelFactory implements f.a.b<ViopPortfolioGuaranteeInteractor> {
  public static ViopPortfolioGuaranteeInteractor provide(ViopPortfolioGuaranteeModule module,
      RequestClient finderApiName) {
    return c_2.a(module.provideInteractor(finderApiName), "Cannot return null from a non-@Nullable @Provides method");
  }
}
