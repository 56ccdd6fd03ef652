package com.mirovel.android.tebyatirim.modules.portfoliostock;

import com.mirovel.android.tebyatirim.config.AppComponent;

import f.a.c_2;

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
    return new StockCashTransactionsPresenter(stockDependency, c_2.a(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class PortfolioStockComponentImplBuilder implements CashMovementsComponentBuilder {
    private AppComponent appComponent;

    private StockCashTransactionsView stockDependency;

    @Override
    public PortfolioStockComponentImplBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = c_2.a(appComponent);
      return this;
    }

    @Override
    public PortfolioStockComponentImplBuilder setStockDependency(StockCashTransactionsView stockDependency) {
      this.stockDependency = c_2.a(stockDependency);
      return this;
    }

    @Override
    public CashMovementsComponent build() {
      c_2.a(appComponent, AppComponent.class);
      c_2.a(stockDependency, StockCashTransactionsView.class);
      return new PortfolioStockComponentImpl(appComponent, stockDependency);
    }
  }
}
