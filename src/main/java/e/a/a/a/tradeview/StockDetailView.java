/*
 * Callbacks that StockDetailPresenter delivers: loading, detail, depth merged into the detail, and
 * errors such as missing parameters.
 */
package e.a.a.a.tradeview;

import com.mirovel.android.core.configuration.model.TradeStockDetail;

import app.resources2.service.request.ResponseStatus;

public interface StockDetailView {

  void showLoading();

  void showDepth(TradeStockDetail detail);

  void showError(ResponseStatus s);

  void showDetail(TradeStockDetail detail);
}
