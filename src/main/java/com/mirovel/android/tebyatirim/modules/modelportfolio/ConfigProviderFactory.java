package com.mirovel.android.tebyatirim.modules.modelportfolio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ConfigProviderFactory implements Factory<SymbolDetailViewModel> {
  private final ModelPortfolioConfigModule module;

  public ConfigProviderFactory(ModelPortfolioConfigModule module) {
    this.module = module;
  }

  public static SymbolDetailViewModel provideConfig(ModelPortfolioConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SymbolDetailViewModel get() {
    return provideConfig(module);
  }
}
