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
import app.resources2.base.BaseRequest;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.request.RequestManager;
import app.resources2.service.request.HttpMethod;
import app.resources2.service.request.ResponseStatus;

/**
 * Loads the stocks (and warrants) the trade account may trade: GET
 * {baseURL}trade-service/stock/list (authorized). The reply is {"data":[symbol, ...], "error":""}
 * or a bare array of symbols, each as {@link TradeStock#createFromJSON} reads it. Stocks whose
 * serial codes the trade account excludes are dropped. A reply is stored; when a later request
 * fails, the stored list is given instead, so a failed load still ends with a list.
 */
public class TradeStockListLoader extends BaseModel {

  private final RequestManager requestManager;
  private final ListRequest request = new ListRequest();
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

  private final class ListRequest extends BaseRequest {

    // Also the key of the stored reply, so it must differ from the contract list's.
    @Override
    public String getName() {
      return "TradeStockListRequest";
    }

    @Override
    protected RequestUrl getUrl() {
      return RequestUrl.builder(portal().getBaseUrl(), "trade-service/stock/list").build();
    }

    @Override
    protected HttpMethod getMethod() {
      return HttpMethod.CLOUD_GET_AUTHORIZATION;
    }

    @Override
    protected void onSuccess(ErrorResponse response, String text) {
      StockResponse result;
      try {
        result = parse(text);
      } catch (Exception e) {
        fallBack(ResponseStatus.FAIL_PARSE.name());
        return;
      }
      if (!result.hasError()) getCache().save(text);
      deliver(result);
    }

    @Override
    protected void onFailure(ErrorResponse response, String text) {
      fallBack(response.getMessage().isEmpty() ? response.getStatus().name() : response.getMessage());
    }

    // Gives the stored list, or with none (or an unreadable one) a response carrying [error].
    private void fallBack(String error) {
      String stored = getCache().read();
      if (!stored.isEmpty()) {
        try {
          deliver(parse(stored));
          return;
        } catch (Exception ignored) {
          // An unreadable stored copy counts as none.
        }
      }
      deliver(new StockResponse(null, error));
    }
  }
}
