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
public final class ModifyOrderComponent implements OrderModifyComponent {
  private final TebStockDailyOrder order;

  private final OrderModifyView view;

  private final AppComponent config;

  private final OrderModifyModule module;

  private final LifecycleOwner lifecycleOwner;

  private ModifyOrderComponent(OrderModifyModule modifyModule, AppComponent config,
      OrderModifyView view, TebStockDailyOrder order,
      LifecycleOwner lifecycleOwner) {
    this.order = order;
    this.view = view;
    this.config = config;
    this.module = modifyModule;
    this.lifecycleOwner = lifecycleOwner;
  }

  public static OrderModifyComponent.OrderModifyBuilder builder() {
    return new Builder();
  }

  private StockOrderService getStockOrderService() {
    return OrderModelProviderFromModule.provideOrderModel(module,
        Preconditions.checkNotNull(config.getService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(config.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public OrderModifyPresenter get() {
    return new OrderModifyPresenter(order, view, getStockOrderService(),
        Preconditions.checkNotNull(config.getUser(), "Cannot return null from a non-@Nullable component method"),
        lifecycleOwner);
  }

  private static final class Builder implements OrderModifyComponent.OrderModifyBuilder {
    private AppComponent config;

    private OrderModifyView view;

    private TebStockDailyOrder order;

    private LifecycleOwner lifecycleOwner;

    @Override
    public OrderModifyComponent.OrderModifyBuilder convert(AppComponent config) {
      setConfig(config);
      return this;
    }

    @Override
    public OrderModifyComponent.OrderModifyBuilder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      setLifecycleOwner3(lifecycleOwner);
      return this;
    }

    @Override
    public OrderModifyComponent.OrderModifyBuilder setView(OrderModifyView view) {
      setViewModelFactory(view);
      return this;
    }

    @Override
    public OrderModifyComponent.OrderModifyBuilder setDailyOrder(TebStockDailyOrder order) {
      setOrder(order);
      return this;
    }

    @Override
    public OrderModifyComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, OrderModifyView.class);
      Preconditions.checkBuilderRequirement(order, TebStockDailyOrder.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new ModifyOrderComponent(new OrderModifyModule(), config, view, order, lifecycleOwner);
    }

    public Builder setConfig(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    public Builder setViewModelFactory(OrderModifyView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder setOrder(TebStockDailyOrder order) {
      this.order = Preconditions.checkNotNull(order);
      return this;
    }

    public Builder setLifecycleOwner3(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }
  }
}
