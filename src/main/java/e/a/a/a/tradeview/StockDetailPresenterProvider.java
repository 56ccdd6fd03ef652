/*
 * Returns a StockDetailPresenter; the component builds a new one per call.
 */
package e.a.a.a.tradeview;

public interface StockDetailPresenterProvider {
  StockDetailPresenter get();
}
