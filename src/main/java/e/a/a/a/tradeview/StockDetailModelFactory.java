package e.a.a.a.tradeview;

import com.mirovel.android.tebyatirim.modules.investment.SymbolDetailFragmentComponent;

import f.a.b;
import f.a.c_2;

public final class StockDetailModelFactory implements b<SymbolDetailFragmentComponent> {
  /**
   * Provides the SymbolDetailFragmentComponent from ViewModule that the presenter executes for
   * stock details.
   */
  public static SymbolDetailFragmentComponent provide(ViewModule instance) {
    SymbolDetailFragmentComponent model = instance.createModel();
    c_2.a(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
