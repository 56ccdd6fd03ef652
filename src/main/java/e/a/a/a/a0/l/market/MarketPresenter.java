/*
 * Drives a market symbol screen. The constructor registers both listeners and gives the data
 * source its symbol count and the "rtp" stream type. loadSymbols then starts the source against
 * the lifecycle owner, and refresh runs the column request. Results come back through the two
 * listener fields and reach the view through posted tasks. Columns picked with updateSymbol are
 * saved under "MARKET_" plus the market id and pushed to the data source at once.
 */
package e.a.a.a.a0.l.market;

import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.configuration.model.FieldDefinition;
import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.core.configuration.model.SettingsModel;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import androidx.lifecycle.LifecycleOwner;

import app.resources2.MirovelCore;
import app.resources2.base.BaseModel;
import mobile.client.sdk.core.common.collection.SingleItemList;
import app.resources2.common.request.RequestManager;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.property.PortalProperty;
import app.resources2.property.UserProperty;
import mobile.client.sdk.core.modules.markets.datasource.MarketDataSource;
import mobile.client.sdk.core.modules.markets.datasource.MarketListener;
import app.trade.request.ColumnRequest;
import mobile.client.sdk.core.modules.markets.MarketColumns;

import java.util.List;

public class MarketPresenter extends BaseModel {

	private Market market;


  protected MarketDataSource dataSource;

	protected MarketView view;

	private int symbolCount;

	private SettingsModel settings;

	private UserProperty cacheManager;

	 private RequestManager requestHandler;

	 protected ColumnRequest interactor;

  /**
   * For each of the first symbolCount slots, copies column i's value into the data source, so the
   * list passed in must hold at least that many columns; with the default count of 2, columns 0
   * and 1 are used. The whole list then goes to view.showError in a posted task.
   */
  private ColumnRequest.TradeRequestCallback configListener = new ColumnRequest.TradeRequestCallback() {
	    @Override public void onData(final ColumnList columns) {
				for (int i = 0; i < symbolCount; i++) {
	        dataSource.setSymbolValue(i, columns.getColumn(i).getValue());
	      }
	      post(() -> view.showError(columns));
	    }
	  };

	  public MarketPresenter(Market market,
			  					 LifecycleOwner lifecycleOwner,
			  					 PortalProperty session,
			  					 UserProperty cacheManager,
			  					 RequestManager requestHandler,
			  					 MarketDataSource dataSource,
			  					 MarketView view,
			  					 ColumnRequest interactor,
			  					 SettingsModel settings,
			  					 Integer count)
	  {
	    this.market = market;
	    this.cacheManager = cacheManager;
	    this.requestHandler = requestHandler;
	    this.dataSource = dataSource;
	    this.view = view;
	    this.settings = settings;
	    this.interactor = interactor;
      this.lifecycleOwner = lifecycleOwner;
			// Listeners are registered here, before loadSymbols or refresh can start any work, so
			// every result has a receiver.
			this.interactor.setCallback(configListener);
      this.dataSource.setListener(symbolListener);
			// A null count falls back to 2; this must happen before setSymbolCount below and
			// before configListener loops over the count.
			this.symbolCount = count==null ? 2 : count;
			this.dataSource.setSymbolCount(symbolCount);
			this.dataSource.setStreamType("rtp");
	  }

  private LifecycleOwner lifecycleOwner;
  private int refreshMode = 1;

  /**
   * Routes data-source callbacks to the view: symbol lists go through notifySymbols, while
   * responses and news errors are posted directly.
   */
  private MarketListener symbolListener = new MarketListener() {
    @Override public void onSymbols(final ErrorResponse response, final List<SymbolDataItem> items, final boolean isInitial) {
      notifySymbols(response, items, isInitial);
    }

    @Override public void onResponse(final ErrorResponse response) {
      post(() -> view.showResponse(response));

    }

    @Override public void onError(final NewsEvent error) {
      post(() -> view.showNewsError(error));
    }
  };

	public void subscribe() {
		dataSource.stop();
	}

	public void showInfo() {
		if (!Market.isEmpty(market)) {
			view.showMarketInfo(market.getShortDesc(), market.getLongDesc(), settings.getDescription());
		}
	}

	/**
	 * With an empty market the source is not started; the view instead gets an empty response and
	 * a one-item list holding SymbolDataItem.EMPTY, called directly rather than posted.
	 */
	public void loadSymbols() {
		if (!Market.isEmpty(market)) {
      dataSource.start(lifecycleOwner);
		} else {
			view.showSymbolList(ErrorResponse.createEmpty(), new SingleItemList(SymbolDataItem.EMPTY));
		}
	}

	public static MarketPresenter create(Market market, LifecycleOwner owner, MarketView view, int count) {
	  MarketPresenterFactory.Builder builder = MarketPresenterFactory.builder();
	  builder.appDependencies(MirovelCore.module());
	  builder.module(new MarketModule(owner, view, market, count));
	  return builder.build().get();
	}

  /**
   * Each list is sent as two separate posted tasks, once plain and once with the initial-load
   * flag.
   */
  protected void notifySymbols(final ErrorResponse response, final List<SymbolDataItem> items, boolean isInitial) {
    post(() -> view.showSymbolList(response, items));
    post(() -> view.showSymbolListWithFlag(response, items, isInitial));
  }

	/**
	 * Saves under the same "MARKET_" key the column request is built with, then updates the live
	 * source at that position.
	 */
	public void updateSymbol(int position, FieldDefinition field) {

		MarketColumns.saveColumn(cacheManager, "MARKET_" + market.getId(), position, field.getKey());

    dataSource.setSymbolValue(position, field.getValue());
	}

	  /**
	   * Results arrive in configListener; an empty market sends nothing.
	   */
	  public void refresh() {
	    if (!Market.isEmpty(market)) {
	      interactor.run();
	    }
	  }

	  public void showMessage(String type) {
      dataSource.setStreamType(type);
	  }

	  /**
	   * Asks for this field with every symbol too (for example "ddi", the daily change).
	   */
	  public void setTag(String field) {
	    dataSource.addField(field);
	  }

}
