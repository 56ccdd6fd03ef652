package com.mirovel.android.tebyatirim.modules.portfoliostock;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.modelportfolio.SymbolByNameViewModel;
import com.mirovel.android.tebyatirim.modules.portfolio.PortfolioModuleFactory;
import com.mirovel.android.tebyatirim.modules.portfolio.PortfolioSummaryProvider;

import androidx.lifecycle.LifecycleOwner;
import app.portfolio.PortfolioRepository;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioStockViewComponentImpl implements StockPortfolioComponent {
  private final StockPortfolioTransactionLimitsScreen stockDependency;

  private final AppComponent appComponent;

  private final PortfolioModuleFactory portfolioModule;

  private final LifecycleOwner lifecycleOwner;

  private final StockPortfolioViewFactory modelPortfolioDependency;

  private PortfolioStockViewComponentImpl(PortfolioModuleFactory portfolioModuleParam,
      StockPortfolioViewFactory modelPortfolioDepParam, AppComponent appComponentParam,
      StockPortfolioTransactionLimitsScreen stockDependencyParam,
      LifecycleOwner lifecycleOwnerParam) {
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
    return PortfolioSummaryProvider.provideSummary(portfolioModule, Preconditions.checkNotNull(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUrlProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private SymbolByNameViewModel provideModelPortfolio() {
    return ModelPortfolioFactory.provide(modelPortfolioDependency, lifecycleOwner);
  }

  @Override
  public PortfolioStockPresenter get() {
    return new PortfolioStockPresenter(stockDependency, Preconditions.checkNotNull(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), buildPresenter(), provideModelPortfolio(), lifecycleOwner);
  }

  private static final class PortfolioStockViewComponentBuilder implements Builder {
    private AppComponent appComponent;

    private StockPortfolioTransactionLimitsScreen stockDependency;

    private LifecycleOwner lifecycleOwner;

    @Override
    public PortfolioStockViewComponentBuilder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PortfolioStockViewComponentBuilder setView(StockPortfolioTransactionLimitsScreen stockDep) {
      this.stockDependency = Preconditions.checkNotNull(stockDep);
      return this;
    }

    @Override
    public PortfolioStockViewComponentBuilder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public StockPortfolioComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(stockDependency, StockPortfolioTransactionLimitsScreen.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new PortfolioStockViewComponentImpl(new PortfolioModuleFactory(), new StockPortfolioViewFactory(), appComponent, stockDependency, lifecycleOwner);
    }
  }
}
