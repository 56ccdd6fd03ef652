package e.a.a.a.tradeview;

import com.mirovel.android.core.configuration.model.StockResponse;
import com.mirovel.android.core.configuration.model.TradeStock;
import com.mirovel.android.core.configuration.model.TradeStockList;
import com.mirovel.android.core.modulestrade.model.AccountInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.List;

import app.resources2.MirovelCore;
import app.resources2.base.BaseModel;
import app.resources2.common.request.RequestManager;

/**
 * Loads the stocks (and warrants) the trade account may trade: GET
 * {baseURL}trade-service/stock/list (authorized). The reply is {"data":[symbol, ...], "error":""}
 * or a bare array of symbols, each as {@link TradeStock#createFromJSON} reads it. Stocks whose
 * serial codes the trade account excludes are dropped. A reply is stored; when a later request
 * fails, the stored list is given instead, so a failed load still ends with a list.
 */
public class TradeStockListLoader extends BaseModel {

  private final RequestManager requestManager;
  private final TradeListRequest<StockResponse> request =
      new TradeListRequest<StockResponse>("TradeStockListRequest", "trade-service/stock/list") {
        @Override
        StockResponse parse(String text) throws JSONException {
          return TradeStockListLoader.parse(text);
        }

        @Override
        StockResponse failure(String error) {
          return new StockResponse(null, error);
        }

        @Override
        boolean hasError(StockResponse response) {
          return response.hasError();
        }

        @Override
        void deliver(StockResponse response) {
          TradeStockListLoader.this.deliver(response);
        }
      };
  private TradeStockListListener view;

  protected TradeStockListLoader(RequestManager requestManager) {
    this.requestManager = requestManager;
  }

  public static TradeStockListLoader create() {
    return new TradeStockListLoader(MirovelCore.module().getRequestManager());
  }

  public void setView(TradeStockListListener view) {
    this.view = view;
  }

  /** Requests the list again; view must be set first, as the load ends in a view call. */
  public void refreshPortfolio() {
    requestManager.execute(request);
  }

  /** The stocks of a list reply; throws when the text is no such reply. */
  static StockResponse parse(String text) throws JSONException {
    Object value = new JSONTokener(text).nextValue();
    JSONArray array;
    String error = null;
    if (value instanceof JSONArray) {
      array = (JSONArray) value;
    } else if (value instanceof JSONObject) {
      JSONObject json = (JSONObject) value;
      array = json.optJSONArray("data");
      error = json.optString("error", "");
    } else {
      throw new JSONException("Not a stock list: " + text);
    }
    return new StockResponse(filterStocks(TradeStockList.createFromJSON(array)), error);
  }

  // Drops the stocks whose serial codes the trade account excludes. With no account info or an
  // empty exclusion list, the input comes back unchanged.
  private static TradeStockList filterStocks(TradeStockList stocks) {
    AccountInfo account = MirovelCore.tradeSession().getAccountInfo();
    if (account == null || account.getExcludedSerialCodes().isEmpty()) {
      return stocks;
    }
    List<String> excluded = account.getExcludedSerialCodes();
    return TradeStockList.filter(stocks, stock -> !excluded.contains(stock.getSerialCode()));
  }

  private void deliver(StockResponse response) {
    post(() -> {
      if (view == null) return;
      if (!response.hasError() && response.getData().isEmpty()) view.onEmpty();
      view.onResult(response);
    });
  }
}
