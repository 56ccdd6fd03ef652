/*
 * Loads a stock's detail and, when permitted, its depth, and reports both to a StockDetailView.
 * selectSymbol must come first: it stores the symbol on the detail request and the depth helper
 * and cancels any running work. loadDetail marks depth as wanted and executes the detail request.
 * On success the presenter keeps the detail and starts depth only if that detail grants depth
 * permission; otherwise it stops depth. Each depth update is merged into the kept detail and
 * posted to the view. After stopDepthUpdates clears the subscription, the next update stops the
 * helper again.
 */
package e.a.a.a.tradeview;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthHelper;
import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthListener;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData;

import app.resources2.MirovelCore;
import app.resources2.base.BaseModel;
import app.resources2.common.request.RequestManager;
import app.resources2.service.request.ResponseStatus;
import app.resources2.store.TradeProperty;
import app.resources2.trade.stock.request.StockDetailCallback;
import app.resources2.trade.stock.request.StockDetailRequest;

public class StockDetailPresenter extends BaseModel {

  private final RequestManager requestManager;
  private final StockDetailRequest detailComponent;
  private final SymbolDepthHelper depthHelper;
  private final TradeProperty symbolProperty;
  private StockDetailView view;
  /**
   * Null until a detail load succeeds for the current symbol; depth data is merged into it only
   * when it is present.
   */
  private TradeStockDetail tradeStockDetail;

  /**
   * A detail success starts depth only when both flags are true. loadDetail sets both flags, and
   * stopDepthUpdates clears only subscribed.
   */
  private boolean depthEnabled = false;
  private boolean subscribed = false;

  private SymbolDepthListener depthCallback = new SymbolDepthListener() {
    @Override public void onComplete() {}

    @Override public void onDepth(ResponseStatus errorResponse, SymbolDepthData exchangeDepth) {
      if (tradeStockDetail != null) {
        tradeStockDetail.updateDepths(exchangeDepth.getSymbolDepthLevelItemList());
      }
      post(() -> view.showDepth(tradeStockDetail));

      // An update that arrives after stopDepthUpdates stops the helper once more.
      if (!subscribed) {
        stopDepth();
      }
    }
  };

  private StockDetailCallback detailCallback = new StockDetailCallback() {
    @Override public void onStarted() {
      post(view::showLoading);
    }

    @Override public void onFailure(ResponseStatus s) {
      post(() -> view.showError(s));
    }

    @Override public void onSuccess(TradeStockDetail tradeStockDetail) {
      StockDetailPresenter.this.tradeStockDetail = tradeStockDetail;
      post(() -> view.showDetail(tradeStockDetail));

      // Example: after loadDetail, a detail whose depth permission is not permitted falls to the
      // else branch, and depth is stopped.
      if (depthEnabled && subscribed && tradeStockDetail.getDepthPermission().isPermitted()) {
        startDepth();
      } else {
        stopDepth();
      }
    }
  };

  protected StockDetailPresenter(TradeProperty symbolProperty, StockDetailView view,
      RequestManager requestManager, StockDetailRequest detailComponent,
      SymbolDepthHelper depthHelper) {

    this.symbolProperty = symbolProperty;
    this.view = view;
    this.requestManager = requestManager;
    this.depthHelper = depthHelper;
    this.detailComponent = detailComponent;

    this.depthHelper.setListener(depthCallback);
    this.detailComponent.setCallback(detailCallback);
  }

  public static StockDetailPresenter create(LifecycleOwner lifecycleOwner, StockDetailView view) {
    StockDetailComponent.Builder builder = StockDetailComponent.builder();
    builder.application(MirovelCore.module());
    builder.viewModule(new ViewModule(lifecycleOwner, view));
    return builder.build().get();
  }

  private void stopDepth() {
    depthHelper.stop();
  }

  private void startDepth() {
    // This is reached from detail success after the field was set, so the permission normally
    // comes from the new detail.
    ModulePermission depthPermission =
        tradeStockDetail != null ? tradeStockDetail.getDepthPermission() : null;
    depthHelper.load(depthPermission);
  }

  public void selectSymbol(Symbol symbol) {
    // Prefers the stored symbol with the same cloud code; an empty lookup keeps the caller's
    // symbol.
    Symbol stored = MirovelCore.symbol().findSymbol(symbol.getCloudCode());
    symbol = Symbol.isEmpty(stored) ? symbol : stored;
    tradeStockDetail = null;
    detailComponent.setSymbol(symbol);

    depthHelper.setSymbol(symbol);

    // Nothing is reloaded here, so the caller must call loadDetail to fetch data for the new
    // symbol.
    requestManager.cancel(detailComponent);
    depthHelper.stop();
  }

  public void stopDepthUpdates() {
    subscribed = false;
    stopDepth();
  }

  private void requestDetail() {
    // Without a selected symbol, the error goes straight to the view rather than through post, and
    // no request runs.
    if (Symbol.isEmpty(detailComponent.getSymbol())) {
      view.showError(ResponseStatus.FAIL_PARAMETERS);
    } else {
      requestManager.execute(detailComponent);
    }
  }

  public void loadDetail() {
    // depthEnabled and subscribed are set before each load, so the detail success path starts depth
    // when the detail permits it.
    depthEnabled = true;
    subscribed = true;
    requestDetail();
  }
}
