package com.mirovel.android.tebyatirim.modules.modelportfolio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ConfigProviderFactory implements Factory<SymbolGraphRepository> {
  private final ModelPortfolioConfigModule module;

  public ConfigProviderFactory(ModelPortfolioConfigModule module) {
    this.module = module;
  }

  public static SymbolGraphRepository provideConfig(ModelPortfolioConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SymbolGraphRepository get() {
    return provideConfig(module);
  }
}
