package com.mirovel.android.tebyatirim.modules.order;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerOrderViewComponent implements OrderViewComponent {
  private final OrderPriceView view;

  private final AppComponent appConfig;

  private final androidx.lifecycle.LifecycleOwner lifecycleOwner;

  private DaggerOrderViewComponent(AppComponent appConfigParam,
      OrderPriceView viewParam, androidx.lifecycle.LifecycleOwner lifecycleOwnerParam) {
    this.view = viewParam;
    this.appConfig = appConfigParam;
    this.lifecycleOwner = lifecycleOwnerParam;
  }

  public static OrderViewComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public OrderPricePresenter get() {
    return new OrderPricePresenter(view, Preconditions.checkNotNull(appConfig.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), lifecycleOwner);
  }

  private static final class Builder implements OrderViewComponent.Builder {
    private AppComponent appConfig;

    private OrderPriceView view;

    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    @Override
    public Builder convert(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public Builder withView(OrderPriceView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder withLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public OrderViewComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, OrderPriceView.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, androidx.lifecycle.LifecycleOwner.class);
      return new DaggerOrderViewComponent(appConfig, view, lifecycleOwner);
    }
  }
}
