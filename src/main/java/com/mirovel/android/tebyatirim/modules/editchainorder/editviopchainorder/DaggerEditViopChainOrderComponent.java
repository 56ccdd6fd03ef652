package com.mirovel.android.tebyatirim.modules.editchainorder.editviopchainorder;

import androidx.lifecycle.LifecycleOwner;

import app.portfolio.PortfolioRepository;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder;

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
public final class DaggerEditViopChainOrderComponent implements EditViopChainOrderComponent {
  private final EditViopChainOrderView view;

  private final LifecycleOwner lifecycleOwner;

  private final AppComponent appComponent;

  private final EditViopChainOrderModule moduleFactory;

  private final ChainOrderItem chainOrderItem;

  private final TebViopDailyOrder dailyOrder;

  private DaggerEditViopChainOrderComponent(EditViopChainOrderModule moduleFactoryParam,

      AppComponent appComponentParam, EditViopChainOrderView viewParam,

      ChainOrderItem chainOrderItemParam, LifecycleOwner lifecycleOwnerParam,

      TebViopDailyOrder dailyOrderParam) {
    this.view = viewParam;
    this.appComponent = appComponentParam;
    this.moduleFactory = moduleFactoryParam;
    this.chainOrderItem = chainOrderItemParam;
    this.dailyOrder = dailyOrderParam;
    this.lifecycleOwner = lifecycleOwnerParam;

  }

  public static EditViopChainOrderComponent.Builder builder() {
    return new DaggerEditViopChainOrderComponent.Builder();
  }

  private PortfolioRepository createPresenter() {
    return ChainOrderPresenterFactory.providePresenter(moduleFactory, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUrlProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private TebViopOrderService createOrderModel() {
    return ChainOrderModelFactory.provideOrderModel(moduleFactory, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getOrderService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ViopChainOrderEditor get() {
    return new ViopChainOrderEditor(view, createOrderModel(), Preconditions.checkNotNull(appComponent.getOrderService(), "Cannot return null from a non-@Nullable component method"), chainOrderItem, dailyOrder, createPresenter(), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"), lifecycleOwner, Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements EditViopChainOrderComponent.Builder {
    private AppComponent appConfig;

    private EditViopChainOrderView view;

    private ChainOrderItem chainOrderItem;

    private TebViopDailyOrder dailyOrder;

    private LifecycleOwner lifecycleOwner;

    private Builder() {
    }

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appConfig = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setChainOrderItem(ChainOrderItem orderItem) {
      this.chainOrderItem = orderItem;
      return this;
    }

    @Override
    public Builder setDailyOrder(TebViopDailyOrder dailyOrder) {
      this.dailyOrder = dailyOrder;
      return this;
    }

    @Override
    public Builder setView(EditViopChainOrderView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public EditViopChainOrderComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, EditViopChainOrderView.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new DaggerEditViopChainOrderComponent(new EditViopChainOrderModule(), appConfig, view, chainOrderItem, lifecycleOwner, dailyOrder);
    }
  }
}
