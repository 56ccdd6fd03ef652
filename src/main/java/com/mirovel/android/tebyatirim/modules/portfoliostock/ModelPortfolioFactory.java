package com.mirovel.android.tebyatirim.modules.portfoliostock;

import com.mirovel.android.tebyatirim.modules.modelportfolio.SymbolByNameViewModel;

import androidx.lifecycle.LifecycleOwner;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ModelPortfolioFactory implements dagger.internal.Factory<SymbolByNameViewModel> {
  private final StockPortfolioViewFactory factory;

  private final javax.inject.Provider<LifecycleOwner> lifecycleOwnerProvider;

  public ModelPortfolioFactory(StockPortfolioViewFactory factory, javax.inject.Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.factory = factory;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public SymbolByNameViewModel get() {
    return provide(factory, lifecycleOwnerProvider.get());
  }

  public static SymbolByNameViewModel provide(StockPortfolioViewFactory factory,
      LifecycleOwner lifecycleOwner) {
    return Preconditions.checkNotNull(factory.createView(lifecycleOwner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
