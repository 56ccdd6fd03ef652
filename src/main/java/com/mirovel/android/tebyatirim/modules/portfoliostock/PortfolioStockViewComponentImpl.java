package com.mirovel.android.tebyatirim.modules.portfoliostock;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.modelportfolio.SymbolByNameViewModel;
import com.mirovel.android.tebyatirim.modules.portfolio.PortfolioModuleFactory;
import com.mirovel.android.tebyatirim.modules.portfolio.PortfolioSummaryProvider;

import androidx.lifecycle.k_2;
import app.portfolio.PortfolioRepository;
import f.a.c_2;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioStockViewComponentImpl implements StockPortfolioComponent {
  private final StockPortfolioTransactionLimitsScreen stockDependency;

  private final AppComponent appComponent;

  private final PortfolioModuleFactory portfolioModule;

  private final k_2 lifecycleOwner;

  private final StockPortfolioViewFactory modelPortfolioDependency;

  private PortfolioStockViewComponentImpl(PortfolioModuleFactory portfolioModuleParam,
      StockPortfolioViewFactory modelPortfolioDepParam, AppComponent appComponentParam,
      StockPortfolioTransactionLimitsScreen stockDependencyParam,
      k_2 lifecycleOwnerParam) {
    this.stockDependency = stockDependencyParam;
    this.appComponent = appComponentParam;
    this.portfolioModule = portfolioModuleParam;
    this.lifecycleOwner = lifecycleOwnerParam;
    this.modelPortfolioDependency = modelPortfolioDepParam;


  }

  public static StockPortfolioComponent.Builder builder() {
    return new PortfolioStockViewComponentBuilder();
  }

  private PortfolioRepository buildPresenter() {
    return PortfolioSummaryProvider.provideSummary(portfolioModule, c_2.a(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"), c_2.a(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"), c_2.a(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), c_2.a(appComponent.getUrlProperty(), "Cannot return null from a non-@Nullable component method"), c_2.a(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private SymbolByNameViewModel provideModelPortfolio() {
    return ModelPortfolioFactory.provide(modelPortfolioDependency, lifecycleOwner);
  }

  @Override
  public PortfolioStockPresenter get() {
    return new PortfolioStockPresenter(stockDependency, c_2.a(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"), c_2.a(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), buildPresenter(), provideModelPortfolio(), lifecycleOwner);
  }

  private static final class PortfolioStockViewComponentBuilder implements Builder {
    private AppComponent appComponent;

    private StockPortfolioTransactionLimitsScreen stockDependency;

    private k_2 lifecycleOwner;

    @Override
    public PortfolioStockViewComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = c_2.a(appComponent);
      return this;
    }

    @Override
    public PortfolioStockViewComponentBuilder setView(StockPortfolioTransactionLimitsScreen stockDep) {
      this.stockDependency = c_2.a(stockDep);
      return this;
    }

    @Override
    public PortfolioStockViewComponentBuilder setLifecycleOwner(k_2 lifecycleOwner) {
      this.lifecycleOwner = c_2.a(lifecycleOwner);
      return this;
    }

    @Override
    public StockPortfolioComponent build() {
      c_2.a(appComponent, AppComponent.class);
      c_2.a(stockDependency, StockPortfolioTransactionLimitsScreen.class);
      c_2.a(lifecycleOwner, k_2.class);
      return new PortfolioStockViewComponentImpl(new PortfolioModuleFactory(), new StockPortfolioViewFactory(), appComponent, stockDependency, lifecycleOwner);
    }
  }
}
