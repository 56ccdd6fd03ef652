package com.mirovel.android.tebyatirim.modules.investment;

import e.a.a.c.d.investment.InvestmentTargetService;
import com.mirovel.android.tebyatirim.config.RequestClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ProvideInvestmentFactory implements Factory<InvestmentTargetService> {
  public static InvestmentTargetService provideInvestment(QuestionPageData instance,
      RequestClient service) {
    return Preconditions.checkNotNull(instance.provideInvestment(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
