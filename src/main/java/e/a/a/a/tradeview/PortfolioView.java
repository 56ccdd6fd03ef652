/*
 * View that PortfolioPresenter drives: a loading state, then the filtered portfolio.
 */
package e.a.a.a.tradeview;

import com.mirovel.android.core.configuration.model.TradeStockList;

public interface PortfolioView {
  void showPortfolio(TradeStockList portfolio);

  void showLoading();
}
