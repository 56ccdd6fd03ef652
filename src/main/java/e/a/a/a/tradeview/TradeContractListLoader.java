package e.a.a.a.tradeview;

import com.mirovel.android.core.configuration.model.ContractResponse;
import com.mirovel.android.core.configuration.model.TradeContract;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

import app.resources2.MirovelCore;
import app.resources2.base.BaseModel;
import app.resources2.common.request.RequestManager;

/**
 * Loads the derivatives (VIOP) contracts the trade account may trade: GET
 * {baseURL}trade-service/contract/list (authorized). The reply is {"data":[contract, ...],
 * "error":""} or a bare array of contracts, each as {@link TradeContract#createFromJSON} reads it
 * (options also carry strikePrice, expireDate and putCall). A reply is stored; when a later
 * request fails, the stored list is given instead, so a failed load still ends with a list.
 */
public class TradeContractListLoader extends BaseModel {

  private final RequestManager requestManager;
  private final TradeListRequest<ContractResponse> request =
      new TradeListRequest<ContractResponse>("TradeContractListRequest", "trade-service/contract/list") {
        @Override
        ContractResponse parse(String text) throws JSONException {
          return TradeContractListLoader.parse(text);
        }

        @Override
        ContractResponse failure(String error) {
          return new ContractResponse(null, error);
        }

        @Override
        boolean hasError(ContractResponse response) {
          return response.hasError();
        }

        @Override
        void deliver(ContractResponse response) {
          TradeContractListLoader.this.deliver(response);
        }
      };
  private TradeContractListListener view;

  protected TradeContractListLoader(RequestManager requestManager) {
    this.requestManager = requestManager;
  }

  public static TradeContractListLoader create() {
    return new TradeContractListLoader(MirovelCore.module().getRequestManager());
  }

  public void setView(TradeContractListListener view) {
    this.view = view;
  }

  /** Requests the list again; view must be set first, as the load ends in a view call. */
  public void refresh() {
    requestManager.execute(request);
  }

  /** The contracts of a list reply; throws when the text is no such reply. */
  static ContractResponse parse(String text) throws JSONException {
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
      throw new JSONException("Not a contract list: " + text);
    }
    List<TradeContract> contracts = new ArrayList<>();
    for (int i = 0; array != null && i < array.length(); i++) {
      JSONObject item = array.optJSONObject(i);
      if (item != null) contracts.add(TradeContract.createFromJSON(item));
    }
    return new ContractResponse(contracts, error);
  }

  private void deliver(ContractResponse response) {
    post(() -> {
      if (view == null) return;
      if (!response.hasError() && response.getData().isEmpty()) view.onEmpty();
      view.onResult(response);
    });
  }
}
