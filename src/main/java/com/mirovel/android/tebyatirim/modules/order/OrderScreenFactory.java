package com.mirovel.android.tebyatirim.modules.order;

import androidx.lifecycle.LifecycleOwner;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.BuySellType;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;
import dagger.internal.Preconditions;
import app.portfolio.PortfolioRepository;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderScreenFactory implements TradeOrderComponent {
  private final OrderView factoryProvider;

  private final Symbol symbol;

  private final BuySellType tradeModel;

  private final AppComponent config;

  private final OrderModule componentModule;

  private final String tag;

  private final Double ratio;

  private final LifecycleOwner owner;

  private OrderScreenFactory(OrderModule componentModule, AppComponent config,
      OrderView factoryProvider, Symbol symbol, Double ratio, String tag, BuySellType tradeModel,
      LifecycleOwner owner) {
    this.factoryProvider = factoryProvider;
    this.symbol = symbol;
    this.tradeModel = tradeModel;
    this.config = config;
    this.componentModule = componentModule;
    this.tag = tag;
    this.ratio = ratio;
    this.owner = owner;
  }

  @Override
  public OrderPresenter get() {
    return new OrderPresenter(factoryProvider, symbol, tradeModel, createOrderProvider(), Preconditions.checkNotNull(config.getOrderService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), createContext(), createSettings(), Preconditions.checkNotNull(config.getTebUser(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getPersistentData(), "Cannot return null from a non-@Nullable component method"), tag, Preconditions.checkNotNull(config.getConfigProperty(), "Cannot return null from a non-@Nullable component method"), ratio, owner);
  }

  public static TradeOrderComponent.TradeOrderComponentBuilder builder() {
    return new FactoryBuilder();
  }

  private PortfolioRepository createContext() {
    return OrderPresenterFactory.proxyProvideOrderRepository(componentModule, Preconditions.checkNotNull(config.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getTebUser(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getUrlProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingsDefaults createSettings() {
    return SettingsProviderFactory.provide(componentModule, Preconditions.checkNotNull(config.getPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getOrderService(), "Cannot return null from a non-@Nullable component method"));
  }

  private TebViopOrderService createOrderProvider() {
    return componentModule.provideOrderModel(Preconditions.checkNotNull(config.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getAppInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getOrderService(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class FactoryBuilder implements TradeOrderComponent.TradeOrderComponentBuilder {
    private AppComponent config;

    private OrderView factoryProvider;

    private Symbol symbol;

    private Double price;

    private String tag;

    private BuySellType tradeModel;

    private LifecycleOwner owner;

    @Override
    public FactoryBuilder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public FactoryBuilder setView(OrderView factoryProvider) {
      this.factoryProvider = Preconditions.checkNotNull(factoryProvider);
      return this;
    }

    @Override
    public FactoryBuilder setSymbol(Symbol symbol) {
      this.symbol = symbol;
      return this;
    }

    @Override
    public FactoryBuilder setPrice(Double price) {
      this.price = price;
      return this;
    }

    @Override
    public FactoryBuilder setPriceText(String tag) {
      this.tag = tag;
      return this;
    }

    @Override
    public FactoryBuilder convert(BuySellType tradeModel) {
      this.tradeModel = Preconditions.checkNotNull(tradeModel);
      return this;
    }

    @Override
    public FactoryBuilder setLifecycleOwner(LifecycleOwner owner) {
      this.owner = Preconditions.checkNotNull(owner);
      return this;
    }

    @Override
    public TradeOrderComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(factoryProvider, OrderView.class);
      Preconditions.checkBuilderRequirement(tradeModel, BuySellType.class);
      Preconditions.checkBuilderRequirement(owner, LifecycleOwner.class);
      return new OrderScreenFactory(new OrderModule(), config, factoryProvider, symbol, price, tag, tradeModel, owner);
    }
  }
}
