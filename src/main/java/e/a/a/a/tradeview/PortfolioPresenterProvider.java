/*
 * Returns a PortfolioPresenter; the component constructs a new one on each call.
 */
package e.a.a.a.tradeview;

public interface PortfolioPresenterProvider {
  PortfolioPresenter get();
}
