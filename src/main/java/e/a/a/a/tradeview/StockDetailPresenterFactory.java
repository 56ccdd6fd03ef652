package e.a.a.a.tradeview;

import androidx.lifecycle.k_2;

import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestInteractor;

import f.a.b;
import f.a.c_2;

public final class StockDetailPresenterFactory implements b<EvaluationTestInteractor> {
  /**
   * Provides the depth EvaluationTestInteractor, not a presenter. It is created by ViewModule for
   * the given lifecycle owner.
   */
  public static EvaluationTestInteractor provide(ViewModule instance, k_2 owner) {
    EvaluationTestInteractor interactor = instance.createViewModel(owner);
    c_2.a(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
