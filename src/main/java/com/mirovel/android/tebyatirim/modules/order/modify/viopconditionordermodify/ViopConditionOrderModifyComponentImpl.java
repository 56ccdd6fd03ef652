package com.mirovel.android.tebyatirim.modules.order.modify.viopconditionordermodify;

import androidx.lifecycle.LifecycleOwner;

import app.storage.PreferenceStore;
import app.resources2.symbol.SymbolProperty;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;

import dagger.internal.Preconditions;

import java.util.Objects;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ViopConditionOrderModifyComponentImpl implements ViopConditionOrderModifyComponent {
  private final ViopConditionOrderModifyView view;

  private final TebViopDailyOrder order;

  private final AppComponent appComponent;

  private final ViopConditionOrderModifyModule module;

  private final LifecycleOwner lifecycleOwner;

  private ViopConditionOrderModifyComponentImpl(ViopConditionOrderModifyModule moduleParam, AppComponent appComponentParam, ViopConditionOrderModifyView viewParam, TebViopDailyOrder orderParam, LifecycleOwner lifecycleOwnerParam) {
    this.view = viewParam;
    this.order = orderParam;
    this.appComponent = appComponentParam;
    this.module = moduleParam;
    this.lifecycleOwner = lifecycleOwnerParam;
  }

  public static ViopConditionOrderModifyComponent.ViopConditionOrderModifyComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public ViopConditionOrderModifyPresenter get() {
    return new ViopConditionOrderModifyPresenter(view, order, provideSymbolProperty(), createOrderModel(), createSettingsRepository(), lifecycleOwner);
  }

  private OrderTypeRepository orderTypeRepository() {
    OrderTypeRepository local = appComponent.getOrderService();
    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable component method");
    return local;
  }

  private SettingsDefaults createSettingsRepository() {
    return ViopConditionSettingsFactory.provideSettingsRepository(module, persistentData(), orderTypeRepository());
  }

  private PreferenceStore persistentData() {
    PreferenceStore local = appComponent.getPersistentData();
    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable component method");
    return local;
  }

  private TebViopOrderService createOrderModel() {
    return ViopConditionOrderFactory.provideOrderModel(module, tebRequestClient(), provideSymbolProperty(), orderTypeRepository());
  }

  private TebRequestClient tebRequestClient() {
    TebRequestClient local = appComponent.getTebService();
    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable component method");
    return local;
  }

  private SymbolProperty provideSymbolProperty() {
    SymbolProperty local = appComponent.getAppInfo();
    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable component method");
    return local;
  }

  private static final class Builder implements ViopConditionOrderModifyComponent.ViopConditionOrderModifyComponentBuilder {
    private AppComponent component;

    private ViopConditionOrderModifyView dependencies;

    private TebViopDailyOrder order;

    private LifecycleOwner lifecycleOwner;

    @Override
    public Builder convert(AppComponent component) {
      this.component = Objects.requireNonNull(component);
      return this;
    }

    @Override
    public Builder setOrder(TebViopDailyOrder order) {
      this.order = Objects.requireNonNull(order);
      return this;
    }

    @Override
    public Builder setView(ViopConditionOrderModifyView view) {
      this.dependencies = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Objects.requireNonNull(lifecycleOwner);
      return this;
    }

    @Override
    public ViopConditionOrderModifyComponent getSource() {
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      Preconditions.checkBuilderRequirement(dependencies, ViopConditionOrderModifyView.class);
      Preconditions.checkBuilderRequirement(order, TebViopDailyOrder.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new ViopConditionOrderModifyComponentImpl(new ViopConditionOrderModifyModule(), component, dependencies, order, lifecycleOwner);
    }
  }
}
