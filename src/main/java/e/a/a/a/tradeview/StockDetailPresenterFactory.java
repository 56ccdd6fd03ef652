package e.a.a.a.tradeview;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StockDetailPresenterFactory implements Factory<EvaluationTestInteractor> {
  /**
   * Provides the depth EvaluationTestInteractor, not a presenter. It is created by ViewModule for
   * the given lifecycle owner.
   */
  public static EvaluationTestInteractor provide(ViewModule instance, LifecycleOwner owner) {
    EvaluationTestInteractor interactor = instance.createViewModel(owner);
    Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
