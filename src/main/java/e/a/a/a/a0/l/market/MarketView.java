/*
 * Receives what MarketPresenter has to show. Most methods are called from tasks the presenter
 * posts. showMarketInfo, and showSymbolList when loadSymbols finds an empty market, are called
 * straight from the presenter's caller. showError receives the loaded column list.
 */
package e.a.a.a.a0.l.market;

import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import java.util.List;

public abstract class MarketView {
  public abstract void showResponse(ErrorResponse response);

  public abstract void showSymbolList(ErrorResponse response, List<SymbolDataItem> list);

  public abstract void showSymbolListWithFlag(ErrorResponse response, List<SymbolDataItem> list, boolean top);

  public abstract void showNewsError(NewsEvent error);

  public abstract void showError(ColumnList error);

  public abstract void showMarketInfo(String brief, String detail, String settings);
}
