package com.mirovel.android.tebyatirim.modules.modelportfolio;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.StockOrderService;

import java.util.List;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ModelPortfolioPresenterComponentImpl implements ModelPortfolioMatchComponent {
  private final AppComponent appComponent;

  private final ModelPortfolioModule modelPortfolioModule;

  private final ModelPortfolioMatchView view;

  private final List<ModelPortfolioMatchItem> symbols;

  private ModelPortfolioPresenterComponentImpl(ModelPortfolioModule modelPortfolioModuleParam,
      AppComponent appComponentParam, ModelPortfolioMatchView viewParam,
      List<ModelPortfolioMatchItem> symbolsParam) {
    this.appComponent = appComponentParam;
    this.modelPortfolioModule = modelPortfolioModuleParam;
    this.view = viewParam;
    this.symbols = symbolsParam;

  }

  public static ModelPortfolioMatchComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public ModelPortfolioMatchPresenter get() {
    return new ModelPortfolioMatchPresenter(tebService(), tebUser(), createStockOrderService(), view, symbols);
  }

  private StockOrderService createStockOrderService() {
    return OrderProviderFactory.provideOrder(modelPortfolioModule, tebService());
  }

  private SessionState tebUser() {
    return checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method");
  }

  private TebRequestClient tebService() {
    return checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Builder implements ModelPortfolioMatchComponent.Builder {
    private AppComponent appComponent;

    private ModelPortfolioMatchView view;

    private List<ModelPortfolioMatchItem> symbols;

    private Builder() {
    }

    public Builder storeAppComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    public Builder storeView(ModelPortfolioMatchView viewParam) {
      this.view = checkNotNull(viewParam);
      return this;
    }

    public Builder storeSymbols(List<ModelPortfolioMatchItem> symbolsParam) {
      this.symbols = checkNotNull(symbolsParam);
      return this;
    }

    @Override
    public ModelPortfolioMatchComponent.Builder setViewable(ModelPortfolioMatchView viewParam) {
      storeView(viewParam);
      return this;
    }

    @Override
    public ModelPortfolioMatchComponent.Builder setSymbols(List<ModelPortfolioMatchItem> symbolsParam) {
      storeSymbols(symbolsParam);
      return this;
    }

    @Override
    public ModelPortfolioMatchComponent getSource() {
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(view, ModelPortfolioMatchView.class);
      checkBuilderRequirement(symbols, List.class);
      return new ModelPortfolioPresenterComponentImpl(new ModelPortfolioModule(), appComponent, view, symbols );
    }

    @Override
    public ModelPortfolioMatchComponent.Builder convert(AppComponent app) {
      storeAppComponent(app);
      return this;
    }
  }
}
