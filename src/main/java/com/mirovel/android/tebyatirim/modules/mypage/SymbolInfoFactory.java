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
public final class SymbolInfoFactory implements Factory<InvestmentTargetService> {
  private final MyPageInteractorModule module;

  private final Provider<TebRequestClient> requestClientProvider;

  public SymbolInfoFactory(MyPageInteractorModule module, Provider<TebRequestClient> requestClientProvider) {
    this.module = module;
    this.requestClientProvider = requestClientProvider;
  }

  @Override
  public InvestmentTargetService get() {
    return provideSymbolInfo(module, requestClientProvider.get());
  }

  public static InvestmentTargetService provideSymbolInfo(MyPageInteractorModule instance,
      TebRequestClient requestClient) {
    return Preconditions.checkNotNull(instance.provideInteractor(requestClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
