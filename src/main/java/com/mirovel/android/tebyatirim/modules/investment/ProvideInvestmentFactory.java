package com.mirovel.android.tebyatirim.modules.investment;

import e.a.a.c.d.investment.InvestmentTargetService;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ProvideInvestmentFactory implements Factory<InvestmentTargetService> {
  private final InvestmentTargetServiceModule module;

  private final javax.inject.Provider<TebRequestClient> clientProvider;

  public ProvideInvestmentFactory(InvestmentTargetServiceModule module, javax.inject.Provider<TebRequestClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public InvestmentTargetService get() {
    return provideInvestment(module, clientProvider.get());
  }

  public static InvestmentTargetService provideInvestment(InvestmentTargetServiceModule instance,
      TebRequestClient service) {
    return Preconditions.checkNotNull(instance.provideInvestmentTargetService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
