package com.mirovel.android.tebyatirim.modules.myaccount;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ReconciliationProviderFactory implements Factory<ReconciliationRepository> {
  private final MyAccountReconciliationModule module;

  private final Provider<TebRequestClient> tebServiceProvider;

  public ReconciliationProviderFactory(MyAccountReconciliationModule module,
      Provider<TebRequestClient> tebServiceProvider) {
    this.module = module;
    this.tebServiceProvider = tebServiceProvider;
  }

  public static ReconciliationRepository provideReconciliation(MyAccountReconciliationModule instance,
      TebRequestClient tebService) {
    return Preconditions.checkNotNull(instance.provideReconciliationInteractor(tebService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReconciliationRepository get() {
    return provideReconciliation(module, tebServiceProvider.get());
  }
}
