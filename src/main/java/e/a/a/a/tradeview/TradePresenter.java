package e.a.a.a.tradeview;

import com.mirovel.android.core.modulestrade.model.data.ValueHolder;
import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestInteractor;

import app.resources2.base.BaseModel;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.common.request.RequestManager;
import app.resources2.store.TradeProperty;
import app.trade.listener.LoginAwareResponseListener;
import app.trade.request.TradeRequest;

/**
 * Sends one trade request and its depth request for the logged-in trade account, and shows the
 * outcome of the trade request on the view (on the UI thread).
 */
public class TradePresenter extends BaseModel {

  private final TradeProperty tradeProperty;
  private final TradeView view;
  private final RequestManager requestManager;
  private final TradeRequest request;
  private final EvaluationTestInteractor depthRequest;

  private final LoginAwareResponseListener listener = new LoginAwareResponseListener() {
    @Override public void onUserNotLoggedIn() {
      post(view::showLoginRequired);
    }

    @Override public void onTraderNotSet() {
      post(view::showTraderNotSet);
    }

    // Raw server messages carry nothing this view shows.
    @Override public void onRawMessage(NewsEvent message) {}

    @Override public void onEvent(ErrorResponse errorResponse) {
      post(() -> view.showError(errorResponse));
    }

    @Override public void onResult(ErrorResponse errorResponse, ValueHolder result) {
      post(() -> view.showResult(errorResponse, result));
    }
  };

  @SuppressWarnings("unchecked")
  protected TradePresenter(TradeProperty tradeProperty, TradeView view,
      RequestManager requestManager, TradeRequest request, EvaluationTestInteractor depthRequest) {
    this.tradeProperty = tradeProperty;
    this.view = view;
    this.requestManager = requestManager;
    this.request = request;
    this.depthRequest = depthRequest;
    // Attached before any load, so no reply of the request is missed.
    this.request.setListener(listener);
  }

  /**
   * Sends the trade request and the depth request. Without a logged-in trade account nothing is
   * sent and the view asks for a login.
   */
  public void load() {
    if (tradeProperty.getAccount() == null) {
      post(view::showLoginRequired);
      return;
    }
    post(view::showLoading);
    requestManager.execute(request);
    requestManager.execute(depthRequest);
  }

  /** Cancels both requests; their replies no longer reach the view. */
  public void stop() {
    request.cancel();
    depthRequest.cancel();
  }
}
