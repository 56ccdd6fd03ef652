/*
 * Returns a QuotePresenter; the component constructs a new one per call.
 */
package e.a.a.a.tradeview;

public interface QuotePresenterProvider {
  QuotePresenter get();
}
