/*
 * Loads the portfolio, drops the stocks the trade account excludes and hands the result to a
 * PortfolioView. refreshPortfolio executes the page request when the refresh policy says a load is
 * needed. Otherwise it reads the stocks the trade property already holds through runInBackground.
 * A failed request also falls back to those held stocks, so the view receives a list on every
 * path. setView must be called before any result is posted, since each path posts straight to the
 * view.
 */
package e.a.a.a.tradeview;

import com.mirovel.android.core.configuration.model.TradeStockList;
import com.mirovel.android.core.configuration.trademodel.TradeAccountList;

import app.resources2.MirovelCore;
import app.resources2.base.BaseModel;
import app.resources2.common.request.RequestManager;
import app.resources2.service.request.ResponseStatus;
import app.resources2.store.TradeDataRefreshPolicy;
import app.resources2.store.StorePageData;
import app.resources2.store.TradeProperty;
import app.resources2.trade.stock.request.PageModelFactory;
import app.resources2.trade.stock.request.PortfolioCallback;

import java.util.List;

public class PortfolioPresenter extends BaseModel {

  private final RequestManager requestManager;
  private final PageModelFactory pageModel;
  private final TradeProperty tradeProperty;
  private final TradeDataRefreshPolicy store;
  private PortfolioView view;

  private PortfolioCallback listener = new PortfolioCallback() {

    @Override public void onStarted() {
      post(view::showLoading);
    }

    // The request failed, so the stocks already held by the trade property are shown instead of an
    // error.
    @Override public void onFailure(ResponseStatus returnCode, int listSize, String timestamp) {
      TradeStockList source = tradeProperty.getTradeStocks();
      TradeStockList stocks = filterStocks(source);
      post(() -> view.showPortfolio(stocks));
    }

    @Override public void onSuccess(TradeStockList portfolio) {
      TradeStockList source = portfolio;
      TradeStockList stocks = filterStocks(source);
      post(() -> view.showPortfolio(stocks));
    }
  };

  protected PortfolioPresenter(RequestManager requestManager, PageModelFactory pageModel,
      StorePageData storePageData, TradeProperty tradeProperty, TradeDataRefreshPolicy store) {
    this.requestManager = requestManager;
    this.store = store;
    this.pageModel = pageModel;
    this.tradeProperty = tradeProperty;
    // The listener is attached here, before any refresh can execute pageModel, so every start and
    // result of that request reaches this presenter.
    pageModel.setCallback(listener);
  }

  public static PortfolioPresenter create() {
    PortfolioPresenterComponent.Builder builder = PortfolioPresenterComponent.builder();
    builder.application(MirovelCore.module());
    builder.portfolioModule(new PortfolioModule());
    return builder.build().get();
  }

  public void setView(PortfolioView view) {
    this.view = view;
  }

  public void refreshPortfolio() {
    if (store.shouldLoadPortfolio()) {
      requestManager.execute(pageModel);
    } else {
      runInBackground(() -> {
        TradeStockList source = tradeProperty.getTradeStocks();
        TradeStockList stocks = filterStocks(source);
        post(() -> view.showPortfolio(stocks));
      });
    }
  }

  // Drops the stocks whose serial codes the trade account excludes
  private TradeStockList filterStocks(TradeStockList m) {
    // Filters only when account info exists and lists at least one code. For example, with
    // excluded codes ["A1"] and stocks A1 and B2, only B2 remains.
    if (!TradeAccountList.isNullOrEmpty(MirovelCore.tradeSession().getAccountInfo())
        && MirovelCore.tradeSession().getAccountInfo().getExcludedSerialCodes().size() > 0) {
      List<String> list = MirovelCore.tradeSession().getAccountInfo().getExcludedSerialCodes();

      m = TradeStockList.filter(m, tradeStock -> !list.contains(tradeStock.getSerialCode()));
    }

    return m;
  }
}
