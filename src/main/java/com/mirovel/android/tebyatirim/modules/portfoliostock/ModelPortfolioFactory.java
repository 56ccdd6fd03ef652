package com.mirovel.android.tebyatirim.modules.portfoliostock;

import com.mirovel.android.tebyatirim.modules.modelportfolio.SymbolByNameViewModel;

import androidx.lifecycle.k_2;
import f.a.c_2;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ModelPortfolioFactory implements f.a.b<SymbolByNameViewModel> {
  public static SymbolByNameViewModel provide(StockPortfolioViewFactory factory,
      k_2 lifecycleOwner) {
    return c_2.a(factory.createView(lifecycleOwner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
