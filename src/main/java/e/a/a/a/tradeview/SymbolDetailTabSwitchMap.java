package e.a.a.a.tradeview;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestInteractor;

import app.trade.request.TradeRequest;

/**
 * Holds what the caller gives PortfolioComponent for one TradePresenter: the lifecycle owner, the
 * view, the trade request to send and the depth request that runs beside it.
 */
public class SymbolDetailTabSwitchMap {

  private final LifecycleOwner lifecycleOwner;
  private final TradeView view;
  private final TradeRequest tradeRequest;
  private final EvaluationTestInteractor depthRequest;

  public SymbolDetailTabSwitchMap(LifecycleOwner lifecycleOwner, TradeView view,
      TradeRequest tradeRequest, EvaluationTestInteractor depthRequest) {
    this.lifecycleOwner = lifecycleOwner;
    this.view = view;
    this.tradeRequest = tradeRequest;
    this.depthRequest = depthRequest;
  }

  public LifecycleOwner lifecycleOwner() {
    return lifecycleOwner;
  }

  public TradeView view() {
    return view;
  }

  public TradeRequest createTradeRequest() {
    return tradeRequest;
  }

  /**
   * The depth request, tied to [owner]: it is cancelled when the owner is destroyed, so no reply
   * reaches a view that is gone.
   */
  public EvaluationTestInteractor createDepthRequest(LifecycleOwner owner) {
    owner.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
      if (event == Lifecycle.Event.ON_DESTROY) {
        depthRequest.cancel();
      }
    });
    return depthRequest;
  }
}
