package e.a.a.a.tradeview;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestInteractor;
import com.mirovel.android.tebyatirim.modules.investment.SymbolDetailFragmentComponent;

/**
 * Holds the lifecycle owner and view given to StockDetailComponent, and creates the depth
 * interactor and the detail component.
 */
public class ViewModule {

  private LifecycleOwner lifecycleOwner;
  private StockDetailView stockDetailView;

  public ViewModule(LifecycleOwner lifecycleOwner, StockDetailView stockDetailView) {
    this.lifecycleOwner = lifecycleOwner;
    this.stockDetailView = stockDetailView;
  }

  public LifecycleOwner lifecycleOwner() {
    return lifecycleOwner;
  }

  public StockDetailView stockDetailView() {
    return stockDetailView;
  }

  public EvaluationTestInteractor createViewModel(LifecycleOwner owner) {
    // Uses the owner argument rather than the field; the two other arguments are null.
    return EvaluationTestInteractor.create(null, owner, null);
  }

  public SymbolDetailFragmentComponent createModel() {
    return SymbolDetailFragmentComponent.create();
  }
}
