package com.mirovel.android.tebyatirim.modules.research.home;

import app.resources2.symbol.SymbolProperty;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.modules.research.recommendation.RecommendationInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class RecommendationFactory implements Factory<RecommendationInteractor> {
  private final ResearchHomeModule module;

  private final Provider<TebRequestClient> tebServiceProvider;

  private final Provider<SymbolProperty> appInfoProvider;

  private final Provider<SessionState> tebUserProvider;

  private RecommendationFactory(ResearchHomeModule module,
      Provider<TebRequestClient> tebServiceProvider, Provider<SymbolProperty> appInfoProvider,
      Provider<SessionState> tebUserProvider) {
    this.module = module;
    this.tebServiceProvider = tebServiceProvider;
    this.appInfoProvider = appInfoProvider;
    this.tebUserProvider = tebUserProvider;
  }

  @Override
  public RecommendationInteractor get() {
    return provideRecommendation(module, tebServiceProvider.get(), appInfoProvider.get(), tebUserProvider.get());
  }

  public static RecommendationFactory create(ResearchHomeModule module,
      Provider<TebRequestClient> tebServiceProvider, Provider<SymbolProperty> appInfoProvider,
      Provider<SessionState> tebUserProvider) {
    return new RecommendationFactory(module, tebServiceProvider, appInfoProvider, tebUserProvider);
  }

  public static RecommendationInteractor provideRecommendation(ResearchHomeModule instance,
      TebRequestClient tebService, SymbolProperty appInfo, SessionState tebUser) {
    return Preconditions.checkNotNull(instance.provideRecommendationInteractor(tebService, appInfo, tebUser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
