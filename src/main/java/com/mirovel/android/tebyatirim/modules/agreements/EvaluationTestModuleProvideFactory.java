package com.mirovel.android.tebyatirim.modules.agreements;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class EvaluationTestModuleProvideFactory implements Factory<EvaluationTestService> {
  private final AgreementsModule module;

  private final Provider<TebRequestClient> tebRequestClientProvider;

  public EvaluationTestModuleProvideFactory(AgreementsModule module,
      Provider<TebRequestClient> tebRequestClientProvider) {
    this.module = module;
    this.tebRequestClientProvider = tebRequestClientProvider;
  }

  @Override
  public EvaluationTestService get() {
    return provideEvaluationTest(module, tebRequestClientProvider.get());
  }

  public static EvaluationTestService provideEvaluationTest(final AgreementsModule instance,
      final TebRequestClient tebRequestClient) {

    return Preconditions.checkNotNull(instance.provideEvaluationTest(tebRequestClient), "Cannot return null from a non-@Nullable @Provides method");


  }
}
