package e.a.a.a.tradeview;

import androidx.lifecycle.k_2;

import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestInteractor;
import com.mirovel.android.tebyatirim.modules.investment.SymbolDetailFragmentComponent;

/**
 * Holds the lifecycle owner and view given to StockDetailComponent, and creates the depth
 * interactor and the detail component.
 */
public class ViewModule {

  private k_2 lifecycleOwner;
  private StockDetailView stockDetailView;

  public ViewModule(k_2 lifecycleOwner, StockDetailView stockDetailView) {
    this.lifecycleOwner = lifecycleOwner;
    this.stockDetailView = stockDetailView;
  }

  public k_2 lifecycleOwner() {
    return lifecycleOwner;
  }

  public StockDetailView stockDetailView() {
    return stockDetailView;
  }

  public EvaluationTestInteractor createViewModel(k_2 owner) {
    // Uses the owner argument rather than the field; the two other arguments are null.
    return EvaluationTestInteractor.create(null, owner, null);
  }

  public SymbolDetailFragmentComponent createModel() {
    return SymbolDetailFragmentComponent.create();
  }
}
