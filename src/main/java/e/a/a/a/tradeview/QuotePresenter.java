/*
 * Loads the trade configuration and shows it on a QuoteView. refresh executes the contract list
 * request when the refresh policy says a load is needed. Otherwise it reuses the configuration the
 * trade property already holds, and a failed request falls back to that same stored configuration.
 * Every path ends in updateConfiguration, which records the configuration in lastConfig and posts
 * it to the view. setView must therefore be called before a result arrives.
 */
package e.a.a.a.tradeview;

import com.mirovel.android.core.configuration.model.TradeConfiguration;

import app.resources2.MirovelCore;
import app.resources2.base.BaseModel;
import app.resources2.common.request.RequestManager;
import app.resources2.service.request.ResponseStatus;
import app.resources2.store.TradeDataRefreshPolicy;
import app.resources2.store.TradeProperty;
import app.resources2.trade.stock.request.TradeContractListRequest;
import app.resources2.trade.stock.request.TradeContractListListener;

import java.util.ArrayList;

public class QuotePresenter extends BaseModel {

  protected RequestManager requestManager;
  protected TradeContractListRequest contractListRequest;
  protected QuoteView presenterView;
  protected TradeContractListListener callbacks;
  protected TradeConfiguration lastConfig;
  protected TradeDataRefreshPolicy store;
  protected TradeProperty symbolProperty;

  protected QuotePresenter(RequestManager requestManager, TradeContractListRequest contractListRequest,
      TradeProperty symbolProperty, TradeDataRefreshPolicy store) {
    // Allocation whose result is not kept
    new Object() {};
    callbacks = new TradeContractListListener() {
      @Override public void onStarted() {
        // While the request runs, the view is asked to refresh; both outcomes later deliver a
        // configuration.
        post(() -> presenterView.refresh());
      }

      @Override public void onSuccess(TradeConfiguration config) {
        updateConfiguration(config);
      }

      @Override public void onFailure(ResponseStatus returnCode, int p, String message) {
        // On failure the view still gets a configuration, namely the stored one, rather than an
        // error.
        TradeConfiguration config = symbolProperty.getTradeConfiguration();
        updateConfiguration(config);
      }
    };

    this.requestManager = requestManager;
    this.contractListRequest = contractListRequest;
    // The callback is attached in the constructor, before any refresh can execute contractListRequest, so
    // its results reach this presenter.
    this.contractListRequest.setCallback(callbacks);
    // Allocations whose results are not kept
    new ArrayList<>();
    new ArrayList<>();
    this.store = store;
    this.symbolProperty = symbolProperty;
  }

  public static QuotePresenter create() {
    QuotePresenterComponent.Builder builder = QuotePresenterComponent.builder();
    builder.application(MirovelCore.module());
    builder.configProvider(new ConfigProvider());
    return builder.build().get();
  }

  public void refresh() {

    if (store.shouldLoadTradeConfig()) {
      requestManager.execute(contractListRequest);
    } else {
      TradeConfiguration config = symbolProperty.getTradeConfiguration();
      updateConfiguration(config);
    }
  }

  protected void updateConfiguration(TradeConfiguration config) {
    // lastConfig is updated at once, before the posted view update runs.
    lastConfig = config;
    post(() -> presenterView.showConfig(config));
  }

  public void setView(QuoteView view) {
    this.presenterView = view;
  }
}
