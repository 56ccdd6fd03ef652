package e.a.a.a.tradeview;

import com.mirovel.android.tebyatirim.modules.investment.SymbolDetailFragmentComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StockDetailModelFactory implements Factory<SymbolDetailFragmentComponent> {
  /**
   * Provides the SymbolDetailFragmentComponent from ViewModule that the presenter executes for
   * stock details.
   */
  public static SymbolDetailFragmentComponent provide(ViewModule instance) {
    SymbolDetailFragmentComponent model = instance.createModel();
    Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
