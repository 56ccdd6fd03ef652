package com.mirovel.android.tebyatirim.modules.agreements;

import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class AgreementModuleProvideFactory implements Factory<AgreementRepository> {
  private final AgreementRepositoryFactory module;

  private final Provider<TebRequestClient> tebRequestClientProvider;

  private final Provider<SessionState> tebUserProvider;

  public AgreementModuleProvideFactory(AgreementRepositoryFactory module,
      Provider<TebRequestClient> tebRequestClientProvider, Provider<SessionState> tebUserProvider) {
    this.module = module;
    this.tebRequestClientProvider = tebRequestClientProvider;
    this.tebUserProvider = tebUserProvider;
  }

  @Override
  public AgreementRepository get() {
    return provideAgreement(module, tebRequestClientProvider.get(), tebUserProvider.get());
  }

  public static AgreementRepository provideAgreement(final AgreementRepositoryFactory instance,
      final TebRequestClient tebRequestClient, final SessionState tebUser) {

    return Preconditions.checkNotNull(instance.create(tebRequestClient, tebUser), "Cannot return null from a non-@Nullable @Provides method");


  }
}
