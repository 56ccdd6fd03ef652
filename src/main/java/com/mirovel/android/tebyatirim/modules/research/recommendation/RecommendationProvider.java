package com.mirovel.android.tebyatirim.modules.research.recommendation;

import app.resources2.symbol.SymbolProperty;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class RecommendationProvider implements Factory<RecommendationInteractor> {
  private final RecommendationInteractorFactory instance;
  private final TebRequestClient service;
  private final SymbolProperty app;
  private final SessionState user;

  public RecommendationProvider(RecommendationInteractorFactory instance, TebRequestClient service, SymbolProperty app, SessionState user) {
    this.instance = instance;
    this.service = service;
    this.app = app;
    this.user = user;
  }

  @Override
  public RecommendationInteractor get() {
    return provideInteractor(instance, service, app, user);
  }

  public static RecommendationInteractor provideInteractor(
      RecommendationInteractorFactory instance,
      TebRequestClient service,
      SymbolProperty app,
      SessionState user) {
    return Preconditions.checkNotNull(
        instance.createInteractor(service, app, user),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
