/*
 * Supplies the portfolio page request by calling PageModelFactory.create.
 */
package e.a.a.a.tradeview;

import app.resources2.trade.stock.request.PageModelFactory;

public class PortfolioModule {

  public PageModelFactory providePortfolioModel() {
    return PageModelFactory.create();
  }
}
