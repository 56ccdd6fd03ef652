package com.mirovel.android.tebyatirim.modules.order.chain;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.RequestClient;
import com.mirovel.android.tebyatirim.model.order.ChainOrderItem;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.StockChainOrderRequestBuilder;
import com.mirovel.android.tebyatirim.model.order.ViopOrderService;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;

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
    RequestClient requestClient = appComponent.getRequestClient();
    f.a.c_2.a(requestClient, "Cannot return null from a non-@Nullable component method");
    return StockChainOrderRequestBuilderFactory.provideStockChainOrderRequestBuilder(module, requestClient);
  }

  private ViopOrderService getViopOrderService() {
    RequestClient requestClient = appComponent.getRequestClient();
    f.a.c_2.a(requestClient, "Cannot return null from a non-@Nullable component method");
    SymbolProperty symbolProperty = appComponent.getAppInfo();
    f.a.c_2.a(symbolProperty, "Cannot return null from a non-@Nullable component method");
    OrderTypeRepository orderTypeRepository = appComponent.getOrderService();
    f.a.c_2.a(orderTypeRepository, "Cannot return null from a non-@Nullable component method");
    return ViopOrderServiceFactory.provideViopOrderService(module, requestClient, symbolProperty, orderTypeRepository);
  }

  private SettingsDefaults getSettingsDefaults() {
    PreferenceStore persistentData = appComponent.getPersistentData();
    f.a.c_2.a(persistentData, "Cannot return null from a non-@Nullable component method");
    OrderTypeRepository orderTypeRepository = appComponent.getOrderService();
    f.a.c_2.a(orderTypeRepository, "Cannot return null from a non-@Nullable component method");
    return SettingsDefaultsFactory.provideSettingsDefaults(module, persistentData, orderTypeRepository);
  }

  @Override
  public ChainOrderPresenter get() {
    StockChainOrderRequestBuilder stockChainOrderRequestBuilder = getStockChainOrderRequestBuilder();
    ViopOrderService viopOrderService = getViopOrderService();
    OrderTypeRepository orderTypeRepository = appComponent.getOrderService();
    f.a.c_2.a(orderTypeRepository, "Cannot return null from a non-@Nullable component method");
    return new ChainOrderPresenter(chainOrderView, chainOrderItem, stockChainOrderRequestBuilder, viopOrderService, orderTypeRepository, getSettingsDefaults(), orderSource);
  }

  private static final class Builder implements ChainOrderPresenterProvider.Builder {
    private AppComponent appComponent;

    private ChainOrderView chainOrderView;

    private ChainOrderItem chainOrderItem;

    private OrderSource orderSource;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      f.a.c_2.a(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public Builder chainOrderView(ChainOrderView view) {
      f.a.c_2.a(view);
      this.chainOrderView = view;
      return this;
    }

    @Override
    public Builder chainOrderItem(ChainOrderItem item) {
      this.chainOrderItem = item;
      return this;
    }

    @Override
    public Builder orderSource(OrderSource orderSourceModule) {
      this.orderSource = orderSourceModule;
      return this;
    }

    @Override
    public ChainOrderPresenterProvider build() {
      f.a.c_2.a(appComponent, AppComponent.class);
      f.a.c_2.a(chainOrderView, ChainOrderView.class);
      return new DaggerChainOrderPresenterProvider(new ChainOrderModule(), appComponent, chainOrderView, chainOrderItem, orderSource);
    }
  }
}
