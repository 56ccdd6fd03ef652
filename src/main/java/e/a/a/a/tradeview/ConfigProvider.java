package e.a.a.a.tradeview;

import app.resources2.trade.stock.request.TradeContractListRequest;

public class ConfigProvider {

  /**
   * Supplies the TradeContractListRequest that QuotePresenter executes to load the trade configuration.
   */
  public TradeContractListRequest provide() {
    return TradeContractListRequest.create();
  }
}
