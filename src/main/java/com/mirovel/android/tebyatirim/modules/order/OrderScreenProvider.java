package com.mirovel.android.tebyatirim.modules.order;

import app.common.OrderSource;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.BuySellType;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.order.StockOrderService;
import com.mirovel.android.tebyatirim.modules.agreements.AgreementModuleProvideFactory;
import com.mirovel.android.tebyatirim.modules.agreements.AgreementRepository;
import com.mirovel.android.tebyatirim.modules.agreements.AgreementRepositoryFactory;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OrderScreenProvider implements OrderComponent {
  private final StockOrderView viewModelProvider;

  private final Symbol symbol;

  private final BuySellType side;

  private final AppComponent appConfig;

  private final OrderSettingsModule moduleProvider;

  private final AgreementRepositoryFactory agreementsModule;

  private final OrderSource orderTypeFilter;

  private final Boolean isEnabled;

  private final String text;

  private final Double price;

  private final androidx.lifecycle.LifecycleOwner lifecycleOwner;

  private OrderScreenProvider(Builder builder) {
    this.viewModelProvider = builder.viewModelProvider;
    this.symbol = builder.symbol;
    this.side = builder.side;
    this.appConfig = builder.appConfig;
    this.moduleProvider = builder.moduleProvider;
    this.agreementsModule = builder.agreementsModule;
    this.orderTypeFilter = builder.orderTypeFilter;
    this.isEnabled = builder.isEnabled;
    this.text = builder.text;
    this.price = builder.price;
    this.lifecycleOwner = builder.lifecycleOwner;

  }

  public static OrderComponentBuilder builder() {
    return new Builder();
  }

  private StockOrderService createOrderModel() {
    return OrderModelFactory.provide(moduleProvider, Preconditions.checkNotNull(appConfig.getTebService(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingsDefaults createSettings() {
    return SettingsFactory.provide(moduleProvider, Preconditions.checkNotNull(appConfig.getPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appConfig.getOrderService(), "Cannot return null from a non-@Nullable component method"));
  }

  private AgreementRepository createAgreements() {
    return AgreementModuleProvideFactory.provideAgreement(agreementsModule, Preconditions.checkNotNull(appConfig.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appConfig.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public StockOrderPresenter get() {
    Object o = StockOrderPresenter.Companion;
    return new StockOrderPresenter(viewModelProvider, symbol, side, Preconditions.checkNotNull(appConfig.getTebService(), "Cannot return null from a non-@Nullable component method"), createOrderModel(), Preconditions.checkNotNull(appConfig.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), createSettings(), createAgreements(), Preconditions.checkNotNull(appConfig.getTebUser(), "Cannot return null from a non-@Nullable component method"), this.orderTypeFilter, isEnabled, text, price, Preconditions.checkNotNull(appConfig.getOrderService(), "Cannot return null from a non-@Nullable component method"), lifecycleOwner);
  }

  private static final class Builder implements OrderComponent.OrderComponentBuilder {
    private OrderSettingsModule moduleProvider;

    private AgreementRepositoryFactory agreementsModule;

    private AppComponent appConfig;

    private StockOrderView viewModelProvider;

    private Symbol symbol;

    private BuySellType side;

    private Double price;

    private String text;

    private OrderSource orderTypeFilter;

    private Boolean isEnabled;

    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    private Builder() {
    }

    @Override
    public OrderComponent.OrderComponentBuilder convert(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public OrderComponentBuilder setViewModel(StockOrderView viewModelProvider) {
      this.viewModelProvider = Preconditions.checkNotNull(viewModelProvider);
      return this;
    }

    @Override
    public OrderComponentBuilder setSymbol(Symbol symbol) {
      this.symbol = symbol;
      return this;
    }

    @Override
    public OrderComponentBuilder convert(BuySellType side) {
      this.side = Preconditions.checkNotNull(side);
      return this;
    }

    @Override
    public OrderComponentBuilder setPrice(Double price) {
      this.price = price;
      return this;
    }

    @Override
    public OrderComponentBuilder setOrderCode(String text) {
      this.text = text;
      return this;
    }

    @Override
    public OrderComponentBuilder setNavigator(OrderSource orderTypeFilter) {
      this.orderTypeFilter = Preconditions.checkNotNull(orderTypeFilter);
      return this;
    }

    @Override
    public OrderComponentBuilder setAutoRefresh(boolean isEnabled) {
      this.isEnabled = Preconditions.checkNotNull(isEnabled);
      return this;
    }

    @Override
    public OrderComponentBuilder setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public OrderComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewModelProvider, StockOrderView.class);
      Preconditions.checkBuilderRequirement(side, BuySellType.class);
      Preconditions.checkBuilderRequirement(orderTypeFilter, OrderSource.class);
      Preconditions.checkBuilderRequirement(isEnabled, Boolean.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, androidx.lifecycle.LifecycleOwner.class);
      moduleProvider = new OrderSettingsModule();
      agreementsModule = new AgreementRepositoryFactory();
      return new OrderScreenProvider(this);
    }
  }
}
