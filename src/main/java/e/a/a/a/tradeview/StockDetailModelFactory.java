/*
 * Supplies the stock detail request created by a ViewModule and throws NullPointerException when
 * the module returns null. get delegates to the static provide with the module given at
 * construction. StockDetailComponent calls provide directly.
 */
package e.a.a.a.tradeview;

import app.resources2.trade.stock.request.StockDetailRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StockDetailModelFactory implements Factory<StockDetailRequest> {
  private final ViewModule module;

  public StockDetailModelFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public StockDetailRequest get() {
    return provide(module);
  }

  /**
   * Provides the StockDetailRequest from ViewModule that the presenter executes for
   * stock details.
   */
  public static StockDetailRequest provide(ViewModule instance) {
    StockDetailRequest model = instance.createModel();
    Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
