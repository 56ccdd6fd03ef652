package com.mirovel.android.tebyatirim.modules.order.chain;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.StockChainOrderRequestBuilder;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;

import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

import app.common.OrderSource;
import app.storage.PreferenceStore;
import app.resources2.symbol.SymbolProperty;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerChainOrderPresenterProvider implements ChainOrderPresenterProvider {
  private final ChainOrderView chainOrderView;

  private final ChainOrderItem chainOrderItem;

  private final AppComponent appComponent;

  private final ChainOrderModule module;

  private final OrderSource orderSource;

  private DaggerChainOrderPresenterProvider(ChainOrderModule chainOrderModuleParam,
      AppComponent appComponentParam, ChainOrderView chainOrderViewParam,
      ChainOrderItem chainOrderItemParam, OrderSource orderSourceParam) {
    this.chainOrderView = chainOrderViewParam;
    this.chainOrderItem = chainOrderItemParam;
    this.appComponent = appComponentParam;
    this.module = chainOrderModuleParam;
    this.orderSource = orderSourceParam;
  }

  public static ChainOrderPresenterProvider.Builder builder() {
    return new Builder();
  }

  private StockChainOrderRequestBuilder getStockChainOrderRequestBuilder() {
    TebRequestClient requestClient = appComponent.getRequestClient();
    Preconditions.checkNotNull(requestClient, "Cannot return null from a non-@Nullable component method");
    return StockChainOrderRequestBuilderFactory.provideStockChainOrderRequestBuilder(module, requestClient);
  }

  private TebViopOrderService getViopOrderService() {
    TebRequestClient requestClient = appComponent.getRequestClient();
    Preconditions.checkNotNull(requestClient, "Cannot return null from a non-@Nullable component method");
    SymbolProperty symbolProperty = appComponent.getAppInfo();
    Preconditions.checkNotNull(symbolProperty, "Cannot return null from a non-@Nullable component method");
    OrderTypeRepository orderTypeRepository = appComponent.getOrderService();
    Preconditions.checkNotNull(orderTypeRepository, "Cannot return null from a non-@Nullable component method");
    return ViopOrderServiceFactory.provideViopOrderService(module, requestClient, symbolProperty, orderTypeRepository);
  }

  private SettingsDefaults getSettingsDefaults() {
    PreferenceStore persistentData = appComponent.getPersistentData();
    Preconditions.checkNotNull(persistentData, "Cannot return null from a non-@Nullable component method");
    OrderTypeRepository orderTypeRepository = appComponent.getOrderService();
    Preconditions.checkNotNull(orderTypeRepository, "Cannot return null from a non-@Nullable component method");
    return SettingsDefaultsFactory.provideSettingsDefaults(module, persistentData, orderTypeRepository);
  }

  @Override
  public ChainOrderPresenter get() {
    StockChainOrderRequestBuilder stockChainOrderRequestBuilder = getStockChainOrderRequestBuilder();
    TebViopOrderService viopOrderService = getViopOrderService();
    OrderTypeRepository orderTypeRepository = appComponent.getOrderService();
    Preconditions.checkNotNull(orderTypeRepository, "Cannot return null from a non-@Nullable component method");
    return new ChainOrderPresenter(chainOrderView, chainOrderItem, stockChainOrderRequestBuilder, viopOrderService, orderTypeRepository, getSettingsDefaults(), orderSource);
  }

  private static final class Builder implements ChainOrderPresenterProvider.Builder {
    private AppComponent appComponent;

    private ChainOrderView chainOrderView;

    private ChainOrderItem chainOrderItem;

    private OrderSource orderSource;

    @Override
    public Builder convert(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public Builder withView(ChainOrderView view) {
      Preconditions.checkNotNull(view);
      this.chainOrderView = view;
      return this;
    }

    @Override
    public Builder withChainOrderItem(ChainOrderItem item) {
      this.chainOrderItem = item;
      return this;
    }

    @Override
    public Builder withChainType(OrderSource orderSourceModule) {
      this.orderSource = orderSourceModule;
      return this;
    }

    @Override
    public ChainOrderPresenterProvider getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(chainOrderView, ChainOrderView.class);
      return new DaggerChainOrderPresenterProvider(new ChainOrderModule(), appComponent, chainOrderView, chainOrderItem, orderSource);
    }
  }
}
