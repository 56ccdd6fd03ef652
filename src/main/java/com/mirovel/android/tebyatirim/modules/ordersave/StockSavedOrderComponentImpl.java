package com.mirovel.android.tebyatirim.modules.ordersave;

import androidx.lifecycle.k_2;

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

  private final k_2 lifecycleOwner;

  private StockSavedOrderComponentImpl(AppComponent appComponentParam, OrderModifyView moduleParam,
      StockSavedOrder orderParam, k_2 lifecycleOwnerParam) {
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

    private k_2 lifecycleOwner;

    @Override
    public Builder appComponent(AppComponent component) {
      this.component = Objects.requireNonNull(component);
      return this;
    }

    @Override
    public Builder savedOrder(StockSavedOrder order) {
      this.order = Objects.requireNonNull(order);
      return this;
    }

    @Override
    public Builder view(OrderModifyView view) {
      this.module = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public Builder lifecycleOwner(k_2 lifecycleOwner) {
      this.lifecycleOwner = Objects.requireNonNull(lifecycleOwner);
      return this;
    }

    @Override
    public OrderModifyComponent build() {
      f.a.c_2.a(component, AppComponent.class);
      f.a.c_2.a(module, OrderModifyView.class);
      f.a.c_2.a(order, StockSavedOrder.class);
      f.a.c_2.a(lifecycleOwner, k_2.class);
      return new StockSavedOrderComponentImpl(component, module, order, lifecycleOwner);
    }
  }
}
