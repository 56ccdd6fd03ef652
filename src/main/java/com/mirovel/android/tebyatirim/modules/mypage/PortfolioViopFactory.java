package com.mirovel.android.tebyatirim.modules.mypage;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.modules.portfolioviop.ViopPortfolioGuaranteeInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioViopFactory implements Factory<ViopPortfolioGuaranteeInteractor> {
  private final MyPagePortfolioModule module;

  private final Provider<TebRequestClient> requestClientProvider;

  public PortfolioViopFactory(MyPagePortfolioModule module, Provider<TebRequestClient> requestClientProvider) {
    this.module = module;
    this.requestClientProvider = requestClientProvider;
  }

  @Override
  public ViopPortfolioGuaranteeInteractor get() {
    return providePortfolioViop(module, requestClientProvider.get());
  }

  public static ViopPortfolioGuaranteeInteractor providePortfolioViop(MyPagePortfolioModule instance,
      TebRequestClient requestClient) {
    return Preconditions.checkNotNull(instance.createPortfolioViopModel(requestClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
