package e.a.a.a.tradeview;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestInteractor;

import dagger.internal.Preconditions;

/**
 * Gives PortfolioComponent the depth request of its SymbolDetailTabSwitchMap, tied to the given
 * lifecycle owner.
 */
public final class TradeDepthRequestFactory {
  private TradeDepthRequestFactory() {
  }

  public static EvaluationTestInteractor provide(SymbolDetailTabSwitchMap instance, LifecycleOwner owner) {
    EvaluationTestInteractor request = instance.createDepthRequest(owner);
    Preconditions.checkNotNull(request, "Cannot return null from a non-@Nullable @Provides method");
    return request;
  }
}
