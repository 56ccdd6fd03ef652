/*
 * Builds TradePresenter instances from an AppModule and a SymbolDetailTabSwitchMap, and both are
 * required by build. Each get call constructs a new presenter from several parts. The trade
 * property and request manager come from the app module. The view and a trade request come from
 * the dependencies. An EvaluationTestInteractor is built from the dependencies and a lifecycle
 * owner also drawn from them.
 */
package e.a.a.a.tradeview;

import app.resources2.AppModule;
import app.resources2.RequestManagerProvider;
import app.resources2.TradePropertyFactory;
import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestInteractor;

import dagger.internal.Preconditions;

public final class PortfolioComponent implements OrderTypeSwitchMap {
  private final AppModule application;

  private final SymbolDetailTabSwitchMap dependencies;

  private PortfolioComponent(AppModule application, SymbolDetailTabSwitchMap dependencies) {
    this.application = application;
    this.dependencies = dependencies;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public TradePresenter get() {
    return new TradePresenter(TradePropertyFactory.provideTradeProperty(application), dependencies.view(), RequestManagerProvider.provide(application), ProvidedViewFactory.provide(dependencies), providePresenter());
  }

  /**
   * The lifecycle owner is read from the same dependencies object and passed to the interactor
   * factory.
   */
  private EvaluationTestInteractor providePresenter() {
    return TradeDepthRequestFactory.provide(dependencies, TradeLifecycleOwnerFactory.provide(dependencies));
  }

  public static final class Builder {
    private AppModule application;

    private SymbolDetailTabSwitchMap dependencies;

    private Builder() {
    }

    public Builder application(AppModule application) {
      Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }

    public Builder dependencies(SymbolDetailTabSwitchMap dependencies) {
      Preconditions.checkNotNull(dependencies);
      this.dependencies = dependencies;
      return this;
    }

    /**
     * Unlike components that default a missing module, this one has no default for either field. A
     * missing one throws IllegalStateException.
     */
    public OrderTypeSwitchMap build() {
      Preconditions.checkBuilderRequirement(application, AppModule.class);
      Preconditions.checkBuilderRequirement(dependencies, SymbolDetailTabSwitchMap.class);
      return new PortfolioComponent(application, dependencies);
    }
  }
}
