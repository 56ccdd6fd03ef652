package com.mirovel.android.tebyatirim.modules.evaluationtest;

import com.mirovel.android.tebyatirim.config.TebRequestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EvaluationModuleFactory implements Factory<EvaluationTestService> {
  private final EvaluationTestServiceFactory module;

  private final Provider<TebRequestClient> tebClientProvider;

  public EvaluationModuleFactory(EvaluationTestServiceFactory module,
      Provider<TebRequestClient> tebClientProvider) {
    this.module = module;
    this.tebClientProvider = tebClientProvider;
  }

  @Override
  public EvaluationTestService get() {
    return provideModule(this.module, this.tebClientProvider.get());
  }

  public static EvaluationTestService provideModule(EvaluationTestServiceFactory instance,
      TebRequestClient tebClient) {
    return Preconditions.checkNotNull(instance.create(tebClient), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
