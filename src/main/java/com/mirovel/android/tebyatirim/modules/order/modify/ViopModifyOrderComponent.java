package com.mirovel.android.tebyatirim.modules.order.modify;

import androidx.lifecycle.LifecycleOwner;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder;
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.ViopAdvanceOrderItem;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ViopModifyOrderComponent implements ViopOrderModifyComponent {
  private final TebViopDailyOrder viopOrder;

  private final ViopAdvanceOrderItem advanceOrderItem;

  private final Integer limit;

  private final ViopOrderModifyView module;

  private final AppComponent config;

  private final OrderFormFactory settingsModule;

  private final Boolean flag;

  private final LifecycleOwner lifecycleOwner;

  private ViopModifyOrderComponent(OrderFormFactory settingsModule,
      AppComponent configHolder, ViopOrderModifyView listener,
      TebViopDailyOrder viopOrder, ViopAdvanceOrderItem advanceOrderItem, Boolean flag, Integer limit,
      LifecycleOwner lifecycle_Owner) {
    this.viopOrder = viopOrder;
    this.advanceOrderItem = advanceOrderItem;
    this.limit = limit;
    this.module = listener;
    this.config = configHolder;
    this.settingsModule = settingsModule;
    this.flag = flag;
    this.lifecycleOwner = lifecycle_Owner;
  }

  public static ViopOrderModifyComponent.ViopOrderModifyComponentBuilder builder() {
    return new Builder();
  }

  private SettingsDefaults getSettingsDefaults() {
    return SettingsModelProvider.provideSettingsModel(settingsModule,
        Preconditions.checkNotNull(config.getPersistentData(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(config.getOrderService(), "Cannot return null from a non-@Nullable component method"));
  }

  private TebViopOrderService getViopOrderService() {
    return OrderDetailProvider.provideOrderDetail(settingsModule,
        Preconditions.checkNotNull(config.getService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(config.getAppInfo(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(config.getOrderService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ModifyOrderPresenter get() {
    return new ModifyOrderPresenter(viopOrder, advanceOrderItem, limit, module, getViopOrderService(), flag,
        Preconditions.checkNotNull(config.getOrderService(), "Cannot return null from a non-@Nullable component method"),
        getSettingsDefaults(),
        Preconditions.checkNotNull(config.getUser(), "Cannot return null from a non-@Nullable component method"),
        lifecycleOwner);
  }

  private static final class Builder implements ViopOrderModifyComponent.ViopOrderModifyComponentBuilder {
    private AppComponent config;

    private ViopOrderModifyView module;

    private TebViopDailyOrder viopOrder;

    private ViopAdvanceOrderItem advanceOrderItem;

    private Boolean flag;

    private Integer limit;

    private LifecycleOwner lifecycleOwner;

    @Override
    public ViopOrderModifyComponentBuilder setAdvanceOrderItem(ViopAdvanceOrderItem advanceOrderItem) {
      setAdvanceOrderItem2(advanceOrderItem);
      return this;
    }

    @Override
    public ViopOrderModifyComponentBuilder setEditable(boolean editable) {
      setFlag(editable);
      return this;
    }

    @Override
    public ViopOrderModifyComponentBuilder convert(AppComponent config) {
      setConfig(config);
      return this;
    }

    @Override
    public ViopOrderModifyComponentBuilder setAmount(int amount) {
      setLimit(amount);
      return this;
    }

    @Override
    public ViopOrderModifyComponentBuilder setViopDailyOrder(
        TebViopDailyOrder viopOrder) {
      setViopOrder(viopOrder);
      return this;
    }

    @Override
    public ViopOrderModifyComponentBuilder setListener(
        ViopOrderModifyView listener) {
      setModule(listener);
      return this;
    }

    @Override
    public ViopOrderModifyComponentBuilder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      setLifecycleOwner5(lifecycleOwner);
      return this;
    }

    @Override
    public ViopOrderModifyComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, ViopOrderModifyView.class);
      Preconditions.checkBuilderRequirement(flag, Boolean.class);
      Preconditions.checkBuilderRequirement(limit, Integer.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new ViopModifyOrderComponent(new OrderFormFactory(), config, module, viopOrder, advanceOrderItem, flag, limit, lifecycleOwner);
    }

    public Builder setConfig(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    public Builder setModule(ViopOrderModifyView module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setViopOrder(TebViopDailyOrder viopOrder) {
      this.viopOrder = viopOrder;
      return this;
    }

    public Builder setAdvanceOrderItem2(ViopAdvanceOrderItem advanceOrderItem) {
      this.advanceOrderItem = advanceOrderItem;
      return this;
    }

    public Builder setLifecycleOwner5(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    public Builder setLimit(int limit) {
      this.limit = Preconditions.checkNotNull(limit);
      return this;
    }

    public Builder setFlag(boolean flag) {
      this.flag = Preconditions.checkNotNull(flag);
      return this;
    }
  }
}
