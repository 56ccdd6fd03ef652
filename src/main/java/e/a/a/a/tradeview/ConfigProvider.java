package e.a.a.a.tradeview;

import app.resources2.trade.stock.request.AnswerItem;

public class ConfigProvider {

  /**
   * Supplies the AnswerItem that QuotePresenter executes to load the trade configuration.
   */
  public AnswerItem provide() {
    return AnswerItem.create();
  }
}
