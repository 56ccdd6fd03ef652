package com.mirovel.android.tebyatirim.modules.mypage;

import e.a.a.c.d.investment.InvestmentTargetService;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class InvestmentTargetServiceFactory implements Factory<InvestmentTargetService> {
  private final MyPageModule module;

  private final Provider<TebRequestClient> tebRequestClientProvider;

  public InvestmentTargetServiceFactory(MyPageModule module,
      Provider<TebRequestClient> tebRequestClientProvider) {
    this.module = module;
    this.tebRequestClientProvider = tebRequestClientProvider;
  }

  @Override
  public InvestmentTargetService get() {
    return provideInvestmentTargetService(module, tebRequestClientProvider.get());
  }

  public static InvestmentTargetService provideInvestmentTargetService(MyPageModule module,
                                                                       TebRequestClient tebRequestClient) {
    return Preconditions.checkNotNull(module.provideInteractor(tebRequestClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
