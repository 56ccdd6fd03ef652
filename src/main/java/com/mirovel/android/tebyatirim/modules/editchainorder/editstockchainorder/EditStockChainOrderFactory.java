package com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder;

import androidx.lifecycle.LifecycleOwner;

import app.common.OrderSource;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem;
import com.mirovel.android.tebyatirim.model.order.StockChainOrderRequestBuilder;
import com.mirovel.android.tebyatirim.modules.agreements.AgreementModuleProvideFactory;
import com.mirovel.android.tebyatirim.modules.agreements.AgreementRepository;
import com.mirovel.android.tebyatirim.modules.agreements.AgreementRepositoryFactory;
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class EditStockChainOrderFactory implements EditStockChainOrderComponent {
  private final EditStockChainOrderView module;

  private final AppComponent appConfig;

  private final EditStockChainOrderModule presenterModule;

  private final ChainOrderItem orderItem;

  private final TebStockDailyOrder dailyOrder;

  private final AgreementRepositoryFactory agreementsModule;

  private final OrderSource resources;

  private final LifecycleOwner lifecycleOwner;

  private EditStockChainOrderFactory(EditStockChainOrderModule presenterModule,
      AgreementRepositoryFactory agreementsModule, AppComponent appConfig,
      EditStockChainOrderView view, ChainOrderItem orderItem, TebStockDailyOrder dailyOrder,
      OrderSource resources, LifecycleOwner lifecycleOwner) {
    this.module = view;
    this.appConfig = appConfig;
    this.presenterModule = presenterModule;
    this.orderItem = orderItem;
    this.dailyOrder = dailyOrder;
    this.agreementsModule = agreementsModule;
    this.resources = resources;
    this.lifecycleOwner = lifecycleOwner;
  }

  public static EditStockChainOrderComponent.Builder builder() {
    return new Builder();
  }

  private AgreementRepository agreementsPresenter() {
    return AgreementModuleProvideFactory.provideAgreement(agreementsModule, Preconditions.checkNotNull(appConfig.getTradingConfig(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appConfig.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private StockChainOrderRequestBuilder orderProvider() {
    return ProvideChainOrderFactory.provideChainOrder(presenterModule, Preconditions.checkNotNull(appConfig.getTradingConfig(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingsDefaults settingsPresenter() {
    return ProvideSettingsPresenterFactory.provideSettingsPresenter(presenterModule, Preconditions.checkNotNull(appConfig.getPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appConfig.getOrderService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public EditStockChainOrderPresenter get() {
    return new EditStockChainOrderPresenter(module, orderProvider(), Preconditions.checkNotNull(appConfig.getSessionState(), "Cannot return null from a non-@Nullable component method"), orderItem, dailyOrder, Preconditions.checkNotNull(appConfig.getTradingConfig(), "Cannot return null from a non-@Nullable component method"), settingsPresenter(), agreementsPresenter(), Preconditions.checkNotNull(appConfig.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), resources, lifecycleOwner);
  }

  private static final class Builder implements EditStockChainOrderComponent.Builder {
    private AppComponent appConfig;

    private EditStockChainOrderView module;

    private ChainOrderItem orderItem;

    private TebStockDailyOrder dailyOrder;

    private OrderSource resources;

    private LifecycleOwner lifecycleOwner;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appConfig = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setView(EditStockChainOrderView view) {
      this.module = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setChainOrderItem(ChainOrderItem orderItem) {
      this.orderItem = orderItem;
      return this;
    }

    @Override
    public Builder setDailyOrder(TebStockDailyOrder dailyOrder) {
      this.dailyOrder = dailyOrder;
      return this;
    }

    @Override
    public Builder setStockDetail(OrderSource resources) {
      this.resources = Preconditions.checkNotNull(resources);
      return this;
    }

    @Override
    public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public EditStockChainOrderComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, EditStockChainOrderView.class);
      Preconditions.checkBuilderRequirement(resources, OrderSource.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new EditStockChainOrderFactory(new EditStockChainOrderModule(), new AgreementRepositoryFactory(), appConfig, module, orderItem, dailyOrder, resources, lifecycleOwner);
    }
  }
}
