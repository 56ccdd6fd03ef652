/*
 * Holds what one market screen is built from: lifecycle owner, view, market and symbol count, all
 * set once in the constructor. The package's factories read these through the getters. The
 * settings, data source and column request getters compute their result on every call; the module
 * stores none of them.
 */
package e.a.a.a.a0.l.market;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.configuration.model.SettingsModel;

import androidx.lifecycle.LifecycleOwner;

import app.resources2.property.PortalProperty;
import app.resources2.property.UserProperty;
import mobile.client.sdk.core.modules.markets.datasource.MarketDataSource;
import mobile.client.sdk.core.modules.markets.datasource.MarketDataSourceCreator;
import app.trade.request.ColumnRequest;
import mobile.client.sdk.core.modules.markets.MarketColumns;

public class MarketModule {
  protected Market market;
  private MarketView marketView;
  private LifecycleOwner lifecycleOwner;
  /**
   * Boxed, but the constructor only stores an int, so it is never null here; MarketPresenter still
   * treats null as 2.
   */
  private Integer symbolCount;

  public MarketModule(LifecycleOwner owner, MarketView marketView, Market market, int count) {
    this.lifecycleOwner = owner;
    this.marketView = marketView;
    this.market = market;
    this.symbolCount = count;
  }


	public SettingsModel getSettings(PortalProperty session){
      return SettingsModel.createFromJSON(session.config());
  }

  public Integer getSymbolCount() {
    return symbolCount;
  }

  public Market getMarket() {
    return market;
  }

  public MarketView getView() {
    return marketView;
  }

	public MarketDataSource getDataSource() {
    return MarketDataSourceCreator.create(market);
  }

  public ColumnRequest createInteractor(UserProperty cacheManager, PortalProperty session) {
		// The key must match the one MarketPresenter.updateSymbol saves columns under; market id 7
		// gives "MARKET_7".
		return MarketColumns.createRequest(cacheManager, session, "MARKET_" + market.getId());
	}

  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

}
