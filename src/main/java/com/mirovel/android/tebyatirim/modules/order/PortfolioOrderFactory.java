package com.mirovel.android.tebyatirim.modules.order;

import androidx.lifecycle.LifecycleOwner;
import com.mirovel.android.core.modulestrade.model.BuySellType;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder;
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PortfolioOrderFactory implements PortfolioOrderComponent {
  private final StockProfitLossOrderView module;

  private final BuySellType tradeModel;

  private final TebPortfolioItem portfolioItem;

  private final TebStockDailyOrder dailyOrder;

  private final LifecycleOwner owner;

  private PortfolioOrderFactory(
      AppComponent config,
      StockProfitLossOrderView module,
      BuySellType tradeModel,
      TebPortfolioItem portfolioItem,
      TebStockDailyOrder dailyOrder,
      LifecycleOwner owner) {
    this.module = module;
    this.tradeModel = tradeModel;
    this.portfolioItem = portfolioItem;
    this.dailyOrder = dailyOrder;
    this.owner = owner;
  }

  @Override
  public StockProfitLossOrderPresenter get() {
    return new StockProfitLossOrderPresenter(module, tradeModel, portfolioItem, dailyOrder, owner);
  }

  public static PortfolioOrderComponent.Builder builder() {
    return new FactoryBuilder();
  }

  private static final class FactoryBuilder implements PortfolioOrderComponent.Builder {
    private AppComponent config;

    private StockProfitLossOrderView module;

    private BuySellType tradeModel;

    private TebPortfolioItem portfolioItem;

    private TebStockDailyOrder dailyOrder;

    private LifecycleOwner owner;

    @Override
    public FactoryBuilder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public FactoryBuilder withProvider(StockProfitLossOrderView module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public FactoryBuilder convert(BuySellType tradeModel) {
      this.tradeModel = Preconditions.checkNotNull(tradeModel);
      return this;
    }

    @Override
    public FactoryBuilder withPortfolioItem(TebPortfolioItem portfolioItem) {
      this.portfolioItem = portfolioItem;
      return this;
    }

    @Override
    public FactoryBuilder withDailyOrder(TebStockDailyOrder dailyOrder) {
      this.dailyOrder = dailyOrder;
      return this;
    }

    @Override
    public FactoryBuilder withLifecycleOwner(LifecycleOwner owner) {
      this.owner = Preconditions.checkNotNull(owner);
      return this;
    }

    @Override
    public PortfolioOrderComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, StockProfitLossOrderView.class);
      Preconditions.checkBuilderRequirement(tradeModel, BuySellType.class);
      Preconditions.checkBuilderRequirement(owner, LifecycleOwner.class);
      return new PortfolioOrderFactory(config, module, tradeModel, portfolioItem, dailyOrder, owner);
    }
  }
}
