package com.mirovel.android.tebyatirim.modules.order.modify;

import androidx.lifecycle.LifecycleOwner;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.order.StockOrderService;
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ModifyOrderWithSettingsComponent implements StockOrderModifyComponent {
  private final TebStockDailyOrder order;

  private final StockOrderModifyView factory;

  private final AppComponent config;

  private final StockOrderModifyModule module;

  private final LifecycleOwner lifecycleOwner;

  private ModifyOrderWithSettingsComponent(StockOrderModifyModule modifyModule, AppComponent config,
      StockOrderModifyView factory, TebStockDailyOrder order,
      LifecycleOwner lifecycleOwner) {
    this.order = order;
    this.factory = factory;
    this.config = config;
    this.module = modifyModule;
    this.lifecycleOwner = lifecycleOwner;
  }

  public static StockOrderModifyComponent.StockOrderModifyComponentBuilder builder() {
    return new Builder();
  }

  private StockOrderService getStockOrderService() {
    return OrderModelProvider.provideOrderModel(module,
        Preconditions.checkNotNull(config.getService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(config.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public StockOrderModifyPresenter get() {
    return new StockOrderModifyPresenter(order, factory, getStockOrderService(),
        Preconditions.checkNotNull(config.getOrderService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(config.getAppInfo(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(config.getUser(), "Cannot return null from a non-@Nullable component method"),
        lifecycleOwner);
  }

  private static final class Builder implements StockOrderModifyComponent.StockOrderModifyComponentBuilder {
    private AppComponent config;

    private StockOrderModifyView factory;

    private TebStockDailyOrder order;

    private LifecycleOwner lifecycleOwner;

    @Override
    public StockOrderModifyComponent.StockOrderModifyComponentBuilder convert(AppComponent config) {
      setConfig(config);
      return this;
    }

    @Override
    public StockOrderModifyComponent.StockOrderModifyComponentBuilder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      setLifecycleOwner4(lifecycleOwner);
      return this;
    }

    @Override
    public StockOrderModifyComponent.StockOrderModifyComponentBuilder setDailyOrder(TebStockDailyOrder order) {
      setOrder(order);
      return this;
    }

    @Override
    public StockOrderModifyComponent.StockOrderModifyComponentBuilder setView(StockOrderModifyView factory) {
      setFactory(factory);
      return this;
    }

    @Override
    public StockOrderModifyComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(factory, StockOrderModifyView.class);
      Preconditions.checkBuilderRequirement(order, TebStockDailyOrder.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new ModifyOrderWithSettingsComponent(new StockOrderModifyModule(), config, factory, order, lifecycleOwner);
    }

    public Builder setOrder(TebStockDailyOrder order) {
      this.order = Preconditions.checkNotNull(order);
      return this;
    }

    public Builder setConfig(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    public Builder setFactory(StockOrderModifyView factory) {
      this.factory = Preconditions.checkNotNull(factory);
      return this;
    }

    public Builder setLifecycleOwner4(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }
  }
}
