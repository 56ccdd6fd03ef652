package com.mirovel.android.tebyatirim.modules.order.dailyorders;

import dagger.internal.Preconditions;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.config.ApiClient;
import com.mirovel.android.tebyatirim.model.order.StockOrderService;

import javax.annotation.processing.Generated;

import app.trade.dailyorder.TradeDetailRepository;
import app.resources2.property.PortalProperty;
import app.resources2.symbol.SymbolProperty;
import app.resources2.store.TradeProperty;
import app.resources2.property.UrlProperty;
import app.resources2.property.UserProperty;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerDailyOrderComponent implements DailyOrderComponent {
  private final DailyOrdersView dailyOrdersView;

  private final AppComponent appComponent;

  private final DailyOrderModule module;

  private DaggerDailyOrderComponent(DailyOrderModule dailyOrderModuleParam,
      AppComponent appComponentParam, DailyOrdersView dailyOrdersViewParam) {
    this.dailyOrdersView = dailyOrdersViewParam;
    this.appComponent = appComponentParam;
    this.module = dailyOrderModuleParam;
  }

  public static DailyOrderComponent.Builder builder() {
    return new Builder();
  }

  private StockOrderService getStockOrderService() {
    TebRequestClient requestClient = appComponent.getRequestClient();
    Preconditions.checkNotNull(requestClient, "Cannot return null from a non-@Nullable component method");
    return OrderModelFactory.provideOrderModel(module, requestClient);
  }

  private TradeDetailRepository getTradeDetailRepository() {
    PortalProperty portalProperty = appComponent.getPortalProperty();
    Preconditions.checkNotNull(portalProperty, "Cannot return null from a non-@Nullable component method");
    TradeProperty tradeProperty = appComponent.getAppProperty();
    Preconditions.checkNotNull(tradeProperty, "Cannot return null from a non-@Nullable component method");
    UserProperty userProperty = appComponent.getConfigProperty();
    Preconditions.checkNotNull(userProperty, "Cannot return null from a non-@Nullable component method");
    return TradeModelFactory.provideTradeModel(module, portalProperty, tradeProperty, userProperty);
  }

  @Override
  public DailyOrdersPresenter get() {
    TebRequestClient requestClient = appComponent.getRequestClient();
    Preconditions.checkNotNull(requestClient, "Cannot return null from a non-@Nullable component method");
    TradeDetailRepository tradeDetailRepository = getTradeDetailRepository();
    StockOrderService stockOrderService = getStockOrderService();
    SymbolProperty symbolProperty = appComponent.getAppInfo();
    Preconditions.checkNotNull(symbolProperty, "Cannot return null from a non-@Nullable component method");
    ApiClient requestExecutor = appComponent.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    UrlProperty urlProperty = appComponent.getUrlProperty();
    Preconditions.checkNotNull(urlProperty, "Cannot return null from a non-@Nullable component method");
    UserProperty userProperty = appComponent.getConfigProperty();
    Preconditions.checkNotNull(userProperty, "Cannot return null from a non-@Nullable component method");
    return new DailyOrdersPresenter(dailyOrdersView, requestClient, tradeDetailRepository, stockOrderService, symbolProperty, requestExecutor, urlProperty, userProperty);
  }

  private static final class Builder implements DailyOrderComponent.Builder {
    private AppComponent appComponent;

    private DailyOrdersView dailyOrdersView;

    @Override
    public Builder convert(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public Builder setModule(DailyOrdersView view) {
      Preconditions.checkNotNull(view);
      this.dailyOrdersView = view;
      return this;
    }

    @Override
    public DailyOrderComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(dailyOrdersView, DailyOrdersView.class);
      return new DaggerDailyOrderComponent(new DailyOrderModule(), appComponent, dailyOrdersView);
    }
  }
}
