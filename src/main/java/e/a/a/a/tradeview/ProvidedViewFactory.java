package e.a.a.a.tradeview;

import app.trade.request.TradeRequest;

import f.a.b;
import f.a.c_2;

public final class ProvidedViewFactory implements b<TradeRequest> {
  public static TradeRequest provide(SymbolDetailTabSwitchMap instance) {
    TradeRequest request = instance.createTradeRequest();
    c_2.a(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}
