package com.mirovel.android.tebyatirim.modules.order;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.BuySellType;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OrderRequestProvider implements OrderNavigatorProvider {
  private final OrderActionListener dataProvider;

  private final AppComponent appConfig;

  private final Symbol symbol;

  private final BuySellType side;

  private final Double price;

  private final String text;

  private final MarketType listener;

  private OrderRequestProvider(Builder builder) {
    this.dataProvider = builder.dataProvider;
    this.appConfig = builder.appConfig;
    this.symbol = builder.symbol;
    this.side = builder.side;
    this.price = builder.price;
    this.text = builder.text;
    this.listener = builder.listener;
  }

  public static OrderNavigatorBuilder builder() {
    return new Builder();
  }

  @Override
  public OrderNavigator get() {
    return new OrderNavigator(dataProvider, Preconditions.checkNotNull(appConfig.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), symbol, side, price, text, Preconditions.checkNotNull(appConfig.getTebUser(), "Cannot return null from a non-@Nullable component method"), listener);
  }

  private static final class Builder implements OrderNavigatorProvider.OrderNavigatorBuilder {
    private AppComponent appConfig;

    private OrderActionListener dataProvider;

    private Symbol symbol;

    private BuySellType side;

    private Double price;

    private String text;

    private MarketType listener;

    @Override
    public OrderNavigatorProvider.OrderNavigatorBuilder convert(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public OrderNavigatorProvider.OrderNavigatorBuilder withEntryTarget(OrderActionListener dataProvider) {
      this.dataProvider = Preconditions.checkNotNull(dataProvider);
      return this;
    }

    @Override
    public OrderNavigatorProvider.OrderNavigatorBuilder withMarketType(MarketType listener) {
      this.listener = listener;
      return this;
    }

    @Override
    public OrderNavigatorProvider.OrderNavigatorBuilder withSymbol(Symbol symbol) {
      this.symbol = symbol;
      return this;
    }

    @Override
    public OrderNavigatorProvider.OrderNavigatorBuilder convert(BuySellType side) {
      this.side = side;
      return this;
    }

    @Override
    public OrderNavigatorProvider.OrderNavigatorBuilder withPrice(Double price) {
      this.price = price;
      return this;
    }

    @Override
    public OrderNavigatorProvider getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(dataProvider, OrderActionListener.class);
      return new OrderRequestProvider(this);
    }
  }
}
