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
public final class ProvideInvestmentServiceFactory implements Factory<InvestmentTargetService> {
  private final InvestmentModule module;

  private final javax.inject.Provider<TebRequestClient> clientProvider;

  public ProvideInvestmentServiceFactory(InvestmentModule module, javax.inject.Provider<TebRequestClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public InvestmentTargetService get() {
    return provideInvestmentService(module, clientProvider.get());
  }

  public static InvestmentTargetService provideInvestmentService(InvestmentModule instance,
      TebRequestClient service) {
    return Preconditions.checkNotNull(instance.provideInteractor(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
