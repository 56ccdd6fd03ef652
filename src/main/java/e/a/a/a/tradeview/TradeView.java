package e.a.a.a.tradeview;

import com.mirovel.android.core.modulestrade.model.data.ValueHolder;

import app.resources2.common.network.model.ErrorResponse;

/**
 * What TradePresenter shows of one trade request. Every call arrives on the UI thread.
 */
public interface TradeView {

  void showLoading();

  void showResult(ErrorResponse response, ValueHolder result);

  void showError(ErrorResponse response);

  /** No trade account is logged in, or the trade server says the user's login has ended. */
  void showLoginRequired();

  /** The request needs a trader, and none is chosen. */
  void showTraderNotSet();
}
