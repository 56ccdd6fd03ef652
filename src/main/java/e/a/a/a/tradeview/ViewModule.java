/*
 * Holds the lifecycle owner and detail view for one stock detail screen. It creates the detail
 * request and depth helper that StockDetailComponent wires into a StockDetailPresenter.
 * StockDetailPresenter.create builds a new module for each presenter.
 */
package e.a.a.a.tradeview;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.modulesportal.symboldepth.helper.SymbolDepthHelper;
import app.resources2.trade.stock.request.StockDetailRequest;

public class ViewModule {

  private LifecycleOwner lifecycleOwner;
  private StockDetailView stockDetailView;

  public ViewModule(LifecycleOwner lifecycleOwner, StockDetailView stockDetailView) {
    this.lifecycleOwner = lifecycleOwner;
    this.stockDetailView = stockDetailView;
  }

  public LifecycleOwner lifecycleOwner() {
    return lifecycleOwner;
  }

  public StockDetailView stockDetailView() {
    return stockDetailView;
  }

  public SymbolDepthHelper createViewModel(LifecycleOwner owner) {
    // Uses the owner argument rather than the field; the symbol and the listener are set later by
    // StockDetailPresenter.
    return SymbolDepthHelper.create(null, owner, null);
  }

  /**
   * Returns StockDetailRequest.create(); StockDetailPresenter sets its callback and later its
   * symbol.
   */
  public StockDetailRequest createModel() {
    return StockDetailRequest.create();
  }
}
