package com.mirovel.android.tebyatirim.modules.portfoliostock;

import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioStockComponentImpl implements CashMovementsComponent {
  private final StockCashTransactionsView stockDependency;

  private final AppComponent appComponent;

  private PortfolioStockComponentImpl(AppComponent appComponentParam,
      StockCashTransactionsView stockDependencyParam) {
    this.stockDependency = stockDependencyParam;
    this.appComponent = appComponentParam;


  }

  public static CashMovementsComponent.CashMovementsComponentBuilder builder() {
    return new PortfolioStockComponentImplBuilder();
  }

  @Override
  public StockCashTransactionsPresenter get() {
    return new StockCashTransactionsPresenter(stockDependency, Preconditions.checkNotNull(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class PortfolioStockComponentImplBuilder implements CashMovementsComponentBuilder {
    private AppComponent appComponent;

    private StockCashTransactionsView stockDependency;

    @Override
    public PortfolioStockComponentImplBuilder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PortfolioStockComponentImplBuilder view(StockCashTransactionsView stockDependency) {
      this.stockDependency = Preconditions.checkNotNull(stockDependency);
      return this;
    }

    @Override
    public CashMovementsComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(stockDependency, StockCashTransactionsView.class);
      return new PortfolioStockComponentImpl(appComponent, stockDependency);
    }
  }
}
