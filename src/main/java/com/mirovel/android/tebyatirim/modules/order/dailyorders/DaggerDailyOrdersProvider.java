package com.mirovel.android.tebyatirim.modules.order.dailyorders;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

import app.trade.dailyorder.TradeDetailRepository;
import app.resources2.property.PortalProperty;
import app.resources2.store.TradeProperty;
import app.resources2.property.UserProperty;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerDailyOrdersProvider implements DailyOrdersProvider {
  private final StockForwardOrdersView source;

  private final AppComponent appComponent;

  private final DailyOrderModule dailyOrderModule;

  public static DailyOrdersProvider.Builder builder() {
    return new DailyOrdersProviderBuilder();
  }

  private TradeDetailRepository getTradeDetailRepository() {
    PortalProperty portalProperty = appComponent.getPortalProperty();
    Preconditions.checkNotNull(portalProperty, "Cannot return null from a non-@Nullable component method");
    TradeProperty tradeProperty = appComponent.getAppProperty();
    Preconditions.checkNotNull(tradeProperty, "Cannot return null from a non-@Nullable component method");
    UserProperty userProperty = appComponent.getConfigProperty();
    Preconditions.checkNotNull(userProperty, "Cannot return null from a non-@Nullable component method");
    return TradeModelFactory.provideTradeModel(dailyOrderModule, portalProperty, tradeProperty, userProperty);
  }

  @Override
  public StockForwardOrdersPresenter get() {
    TebRequestClient requestClient = appComponent.getRequestClient();
    Preconditions.checkNotNull(requestClient, "Cannot return null from a non-@Nullable component method");
    return new StockForwardOrdersPresenter(source, requestClient, getTradeDetailRepository());
  }

  private DaggerDailyOrdersProvider(DailyOrderModule dailyOrderModuleParam,
      AppComponent appComponentParam, StockForwardOrdersView sourceParam) {
    this.source = sourceParam;
    this.appComponent = appComponentParam;
    this.dailyOrderModule = dailyOrderModuleParam;
  }

  private static final class DailyOrdersProviderBuilder implements DailyOrdersProvider.Builder {
    private AppComponent appComponent;

    private StockForwardOrdersView source;

    @Override
    public DailyOrdersProviderBuilder convert(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public DailyOrdersProviderBuilder setSource(StockForwardOrdersView presenter) {
      Preconditions.checkNotNull(presenter);
      this.source = presenter;
      return this;
    }

    @Override
    public DailyOrdersProvider getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(source, StockForwardOrdersView.class);
      return new DaggerDailyOrdersProvider(new DailyOrderModule(), appComponent, source);
    }
  }
}
