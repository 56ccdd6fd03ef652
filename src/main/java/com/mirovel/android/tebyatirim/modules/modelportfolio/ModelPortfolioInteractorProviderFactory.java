package com.mirovel.android.tebyatirim.modules.modelportfolio;

import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import app.resources2.symbol.SymbolProperty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ModelPortfolioInteractorProviderFactory implements Factory<ModelPortfolioInteractor> {
  private final ModelPortfolioInteractorFactory module;

  private final Provider<TebRequestClient> tebServiceProvider;

  private final Provider<SessionState> userProvider;

  private final Provider<SymbolProperty> appInfoProvider;

  public ModelPortfolioInteractorProviderFactory(ModelPortfolioInteractorFactory module,
      Provider<TebRequestClient> tebServiceProvider, Provider<SessionState> userProvider,
      Provider<SymbolProperty> appInfoProvider) {
    this.module = module;
    this.tebServiceProvider = tebServiceProvider;
    this.userProvider = userProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static ModelPortfolioInteractor provideInteractor(ModelPortfolioInteractorFactory instance,
      TebRequestClient tebService, SessionState config, SymbolProperty appInfo) {
    return Preconditions.checkNotNull(instance.createInteractor(tebService,config,appInfo), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ModelPortfolioInteractor get() {
    return provideInteractor(module, tebServiceProvider.get(),userProvider.get(),appInfoProvider.get());
  }
}
