package com.mirovel.android.tebyatirim.modules.reconciliation;

import com.mirovel.android.tebyatirim.config.RequestClient;
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository;

import f.a.c_2;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ReconciliationModelFactory implements f.a.b<ReconciliationRepository> {
  public static ReconciliationRepository provide(ReconciliationModule module,
      RequestClient finderApiName) {
    return c_2.a(module.provideRepository(finderApiName), "Cannot return null from a non-@Nullable @Provides method");
  }
}
