/*
 * A single DetailRequest is reused for every load: setSymbol cancels it and swaps its symbol, load
 * either sends it or reports missing parameters, and ON_DESTROY cancels it. Each outcome,
 * including a parse error, is posted as onSuccess or onError followed by onComplete.
 */
package e.a.a.a.tradeview;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContractDetail;

import org.json.JSONObject;

import app.resources2.MirovelCore;
import app.resources2.base.BaseModel;
import app.resources2.base.BaseRequest;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.request.RequestManager;
import app.resources2.common.util.AsyncExecutor;
import app.resources2.service.request.HttpMethod;
import app.resources2.service.request.ResponseStatus;

/**
 * Loads a VIOP contract's order-screen detail, the counterpart of {@link StockDetailPresenter}
 * for contracts: GET {baseURL}trade-service/contract/detail?code=CODE (authorized), reply as
 * {@link TradeContractDetail#createFromJSON}. The pending request is cancelled when the lifecycle
 * owner is destroyed.
 */
public class ContractDetailLoader extends BaseModel implements LifecycleObserver {

  private final RequestManager requestManager;
  private final ContractDetailListener listener;
  /**
   * The same request object serves each load, so cancel and setSymbol act on whichever load is in
   * flight.
   */
  private final DetailRequest request = new DetailRequest();

  protected ContractDetailLoader(RequestManager requestManager, ContractDetailListener listener) {
    this.requestManager = requestManager;
    this.listener = listener;
  }

  public static ContractDetailLoader create(LifecycleOwner lifecycleOwner, ContractDetailListener listener) {
    ContractDetailLoader loader =
        new ContractDetailLoader(MirovelCore.module().getRequestManager(), listener);
    // Added through AsyncExecutor.onUiThread because lifecycle observers are registered on the
    // main thread, and from then on ON_DESTROY calls cancel.
    AsyncExecutor.onUiThread(loader, () -> lifecycleOwner.getLifecycle().addObserver(loader));
    return loader;
  }

  /** Sets the contract to load and cancels a request still running for the previous one. */
  public void setSymbol(Symbol symbol) {
    requestManager.cancel(request);
    // Null is stored as Symbol.EMPTY, so a later load reports FAIL_PARAMETERS instead of
    // requesting an empty code.
    request.symbol = symbol == null ? Symbol.EMPTY : symbol;
  }

  public Symbol getSymbol() {
    return request.symbol;
  }

  /** An empty symbol fails with FAIL_PARAMETERS without sending a request. */
  public void load() {
    if (Symbol.isEmpty(request.symbol)) {
      // Posted like a real reply, so the listener gets onError and then onComplete in the same
      // way.
      post(() -> {
        listener.onError(ResponseStatus.FAIL_PARAMETERS);
        listener.onComplete();
      });
    } else {
      requestManager.execute(request);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void cancel() {
    requestManager.cancel(request);
  }

  private final class DetailRequest extends BaseRequest {
    /**
     * Volatile because setSymbol writes it on the caller's thread while getUrl may read it
     * wherever the request runs.
     */
    private volatile Symbol symbol = Symbol.EMPTY;

    @Override
    protected RequestUrl getUrl() {
      return RequestUrl.builder(portal().getBaseUrl(), "trade-service/contract/detail")
          .addParameter("code", symbol.getCode()).build();
    }

    @Override
    protected HttpMethod getMethod() {
      return HttpMethod.CLOUD_GET_AUTHORIZATION;
    }

    @Override
    protected void onSuccess(ErrorResponse response, String text) {
      TradeContractDetail detail;
      try {
        // Any exception here, malformed JSON included, is reported as FAIL_PARSE instead of
        // reaching the listener as a success.
        detail = TradeContractDetail.createFromJSON(new JSONObject(text));
      } catch (Exception e) {
        fail(ResponseStatus.FAIL_PARSE);
        return;
      }
      post(() -> {
        listener.onSuccess(detail);
        listener.onComplete();
      });
    }

    @Override
    protected void onFailure(ErrorResponse response, String text) {
      // A failure with no response object carries no status, so FAIL_PARSE is reported in its
      // place.
      fail(response != null ? response.getStatus() : ResponseStatus.FAIL_PARSE);
    }

    private void fail(ResponseStatus status) {
      post(() -> {
        listener.onError(status);
        listener.onComplete();
      });
    }
  }
}
