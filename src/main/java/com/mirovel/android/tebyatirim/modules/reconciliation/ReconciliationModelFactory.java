package com.mirovel.android.tebyatirim.modules.reconciliation;

import com.mirovel.android.tebyatirim.config.RequestClient;
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ReconciliationModelFactory implements dagger.internal.Factory<ReconciliationRepository> {
  public static ReconciliationRepository provide(ReconciliationModule module,
      RequestClient finderApiName) {
    return Preconditions.checkNotNull(module.provideRepository(finderApiName), "Cannot return null from a non-@Nullable @Provides method");
  }
}
