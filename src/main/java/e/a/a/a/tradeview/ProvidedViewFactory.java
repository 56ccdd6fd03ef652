/*
 * Supplies the TradeRequest created by a SymbolDetailTabSwitchMap and throws NullPointerException
 * when that method returns null.
 */
package e.a.a.a.tradeview;

import app.trade.request.TradeRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedViewFactory implements Factory<TradeRequest> {
  private final SymbolDetailTabSwitchMap module;

  public ProvidedViewFactory(SymbolDetailTabSwitchMap module) {
    this.module = module;
  }

  @Override
  public TradeRequest get() {
    return provide(module);
  }

  /**
   * PortfolioComponent calls this static form directly when building a TradePresenter; get
   * delegates with the stored map.
   */
  public static TradeRequest provide(SymbolDetailTabSwitchMap instance) {
    TradeRequest request = instance.createTradeRequest();
    Preconditions.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}
