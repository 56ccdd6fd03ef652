package com.mirovel.android.tebyatirim.modules.mypage;

import e.a.a.c.d.investment.InvestmentTargetService;
import com.mirovel.android.tebyatirim.config.RequestClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SymbolInfoFactory implements Factory<InvestmentTargetService> {
  public static InvestmentTargetService provideSymbolInfo(MyPageInteractorModule instance,
      RequestClient requestClient) {
    return Preconditions.checkNotNull(instance.provideInteractor(requestClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
