package com.mirovel.android.tebyatirim.modules.mypage;

import com.mirovel.android.tebyatirim.config.RequestClient;
import com.mirovel.android.tebyatirim.modules.portfolioviop.ViopPortfolioGuaranteeInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioViopFactory implements Factory<ViopPortfolioGuaranteeInteractor> {
  public static ViopPortfolioGuaranteeInteractor providePortfolioViop(MyPageModule instance,
      RequestClient requestClient) {
    return Preconditions.checkNotNull(instance.createPortfolioViopModel(requestClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
