package com.mirovel.android.tebyatirim.modules.disapprovereconciliation;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ReconciliationModelFactory {
  public static ReconciliationRepository provideReconciliation(
      DisapproveReconciliationModule instance, TebRequestClient tradingConfig) {
    return Preconditions.checkNotNull(instance.provideInteractor(tradingConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
