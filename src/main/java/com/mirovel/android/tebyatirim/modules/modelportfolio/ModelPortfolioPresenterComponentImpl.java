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
public final class ModelPortfolioPresenterComponentImpl implements ModelPortfolioComponent2 {
  private final AppComponent appComponent;

  private final ModelPortfolioModule modelPortfolioModule;

  private final ModelPortfolioView2 view;

  private final List<ModelPortfolioMatchItem> symbols;

  private ModelPortfolioPresenterComponentImpl(ModelPortfolioModule modelPortfolioModuleParam,
      AppComponent appComponentParam, ModelPortfolioView2 viewParam,
      List<ModelPortfolioMatchItem> symbolsParam) {
    this.appComponent = appComponentParam;
    this.modelPortfolioModule = modelPortfolioModuleParam;
    this.view = viewParam;
    this.symbols = symbolsParam;

  }

  public static ModelPortfolioComponent2.Builder builder() {
    return new Builder();
  }

  @Override
  public ModelPortfolioPresenter2 get() {
    return new ModelPortfolioPresenter2(tebService(), tebUser(), createStockOrderService(), view, symbols);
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

  private static final class Builder implements ModelPortfolioComponent2.Builder {
    private AppComponent appComponent;

    private ModelPortfolioView2 view;

    private List<ModelPortfolioMatchItem> symbols;

    private Builder() {
    }

    public Builder storeAppComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    public Builder storeView(ModelPortfolioView2 viewParam) {
      this.view = checkNotNull(viewParam);
      return this;
    }

    public Builder storeSymbols(List<ModelPortfolioMatchItem> symbolsParam) {
      this.symbols = checkNotNull(symbolsParam);
      return this;
    }

    @Override
    public ModelPortfolioComponent2.Builder setViewable(ModelPortfolioView2 viewParam) {
      storeView(viewParam);
      return this;
    }

    @Override
    public ModelPortfolioComponent2.Builder setSymbols(List<ModelPortfolioMatchItem> symbolsParam) {
      storeSymbols(symbolsParam);
      return this;
    }

    @Override
    public ModelPortfolioComponent2 getSource() {
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(view, ModelPortfolioView2.class);
      checkBuilderRequirement(symbols, List.class);
      return new ModelPortfolioPresenterComponentImpl(new ModelPortfolioModule(), appComponent, view, symbols );
    }

    @Override
    public ModelPortfolioComponent2.Builder convert(AppComponent app) {
      storeAppComponent(app);
      return this;
    }
  }
}
