package e.a.a.a.tradeview;

/**
 * PortfolioComponent builds a new TradePresenter on each call.
 */
public interface OrderTypeSwitchMap {
  TradePresenter get();
}
