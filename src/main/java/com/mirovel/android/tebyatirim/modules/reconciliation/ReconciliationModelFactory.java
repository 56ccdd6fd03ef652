package com.mirovel.android.tebyatirim.modules.reconciliation;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ReconciliationModelFactory {
  public static ReconciliationRepository provide(ReconciliationModule module,
      TebRequestClient finderApiName) {
    return Preconditions.checkNotNull(module.provideReconciliationRepository(finderApiName), "Cannot return null from a non-@Nullable @Provides method");
  }
}
