package com.mirovel.android.tebyatirim.modules.ordersave;

import dagger.internal.Preconditions;
import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.TebRequestClient;

import java.util.Objects;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class StockSavedOrderComponentImpl implements OrderModifyComponent {
  private final StockSavedOrder order;

  private final OrderModifyView module;

  private final AppComponent appComponent;

  private final LifecycleOwner lifecycleOwner;

  private StockSavedOrderComponentImpl(AppComponent appComponentParam, OrderModifyView moduleParam,
      StockSavedOrder orderParam, LifecycleOwner lifecycleOwnerParam) {
    this.order = orderParam;
    this.module = moduleParam;
    this.appComponent = appComponentParam;
    this.lifecycleOwner = lifecycleOwnerParam;
  }

  public static OrderModifyComponent.Builder builder() {
    return new Builder();
  }

  private TebRequestClient tebRequestClientProvider() {
    TebRequestClient local = appComponent.getTebService();
    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable component method");
    return local;
  }

  @Override
  public OrderModifyPresenter get() {
    return new OrderModifyPresenter(order, module, tebRequestClientProvider(), lifecycleOwner);
  }

  private static final class Builder implements OrderModifyComponent.Builder {
    private AppComponent component;

    private OrderModifyView module;

    private StockSavedOrder order;

    private LifecycleOwner lifecycleOwner;

    @Override
    public Builder convert(AppComponent component) {
      this.component = Objects.requireNonNull(component);
      return this;
    }

    @Override
    public Builder setSavedOrder(StockSavedOrder order) {
      this.order = Objects.requireNonNull(order);
      return this;
    }

    @Override
    public Builder setView(OrderModifyView view) {
      this.module = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Objects.requireNonNull(lifecycleOwner);
      return this;
    }

    @Override
    public OrderModifyComponent getSource() {
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, OrderModifyView.class);
      Preconditions.checkBuilderRequirement(order, StockSavedOrder.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new StockSavedOrderComponentImpl(component, module, order, lifecycleOwner);
    }
  }
}
