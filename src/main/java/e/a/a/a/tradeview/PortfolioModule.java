package e.a.a.a.tradeview;

import com.mirovel.android.tebyatirim.modules.symboldetail.PageModelFactory;

public class PortfolioModule {

  /**
   * Supplies the page model that PortfolioPresenter executes to load the portfolio.
   */
  public PageModelFactory providePortfolioModel() {
    return PageModelFactory.create();
  }
}
