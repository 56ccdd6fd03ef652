package com.mirovel.android.tebyatirim.modules.order.modify.viopprofitlossordermodify;

import app.resources2.symbol.SymbolProperty;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.ViopAdvanceOrderItem;

import dagger.internal.Preconditions;

import java.util.Objects;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ViopProfitLossOrderModifyComponentImpl implements ViopConditionalOrderModifyComponent {
  private final ViopConditionalOrderModifyView view;

  private final ViopAdvanceOrderItem order;

  private final AppComponent appComponent;

  private final ViopConditionalOrderModifyModule module;

  private ViopProfitLossOrderModifyComponentImpl(ViopConditionalOrderModifyModule moduleParam,
      AppComponent appComponentParam, ViopConditionalOrderModifyView viewParam,
      ViopAdvanceOrderItem orderParam) {
    this.view = viewParam;
    this.order = orderParam;
    this.appComponent = appComponentParam;
    this.module = moduleParam;
  }

  public static ViopConditionalOrderModifyComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public ViopConditionalOrderModifyPresenter get() {
    return new ViopConditionalOrderModifyPresenter(view, order, orderTypeRepository(), createOrderModel());
  }

  private TebViopOrderService createOrderModel() {
    return ViopProfitLossOrderFactory.provideOrderModel(module, tebRequestClientProvider(), symbolPropertyProvider(), orderTypeRepository());
  }

  private TebRequestClient tebRequestClientProvider() {
    TebRequestClient local = appComponent.getTebService();
    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable component method");
    return local;
  }

  private SymbolProperty symbolPropertyProvider() {
    SymbolProperty local = appComponent.getAppInfo();
    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable component method");
    return local;
  }

  private OrderTypeRepository orderTypeRepository() {
    OrderTypeRepository local = appComponent.getOrderService();
    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable component method");
    return local;
  }

  private static final class Builder implements ViopConditionalOrderModifyComponent.Builder {
    private AppComponent component;

    private ViopConditionalOrderModifyView dependencies;

    private ViopAdvanceOrderItem item;

    @Override
    public Builder convert(AppComponent component) {
      this.component = Objects.requireNonNull(component);
      return this;
    }

    @Override
    public Builder setAdvanceOrderItem(
        ViopAdvanceOrderItem item) {
      this.item = Objects.requireNonNull(item);
      return this;
    }

    @Override
    public Builder setView(ViopConditionalOrderModifyView view) {
      this.dependencies = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public ViopConditionalOrderModifyComponent getSource() {
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      Preconditions.checkBuilderRequirement(dependencies, ViopConditionalOrderModifyView.class);
      Preconditions.checkBuilderRequirement(item, ViopAdvanceOrderItem.class);
      return new ViopProfitLossOrderModifyComponentImpl(new ViopConditionalOrderModifyModule(), component, dependencies, item);
    }
  }
}
