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
  public static SymbolByNameViewModel provide(StockPortfolioViewFactory factory,
      LifecycleOwner lifecycleOwner) {
    return Preconditions.checkNotNull(factory.createView(lifecycleOwner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
