/*
 * Supplies a MarketPresenter; the factory's get() builds a new one on every call.
 */
package e.a.a.a.a0.l.market;

public interface MarketPresenterProvider {
    MarketPresenter get();
}
