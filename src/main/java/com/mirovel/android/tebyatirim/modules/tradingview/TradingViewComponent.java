package com.mirovel.android.tebyatirim.modules.tradingview;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;
import app.resources2.property.UrlProperty;
import app.resources2.property.UserProperty;

import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class TradingViewComponent implements TradingViewComponent2 {
  private final AppComponent appConfig;

  private TradingViewComponent(AppComponent appPlugin, TradingViewView viewable, Symbol symbol) {
    this.builder = symbol;
    this.provider = viewable;
    this.appConfig = appPlugin;
  }

  public static TradingViewComponent2.Builder builder() {
    return new TradingViewComponent.Builder();
  }

  @Override
  public TradingViewPresenter get() {
    UrlProperty urlProperty = this.appConfig.getUrlProperty();
    Preconditions.checkNotNull(urlProperty, "Cannot return null from a non-@Nullable component method");
    UserProperty userProperty = this.appConfig.getConfigProperty();
    Preconditions.checkNotNull(userProperty, "Cannot return null from a non-@Nullable component method");
    TradingViewPresenter presenter = new TradingViewPresenter(
        builder,
        provider,
        urlProperty,
        userProperty);
    return presenter;
  }

  private final TradingViewView provider;
  private final Symbol builder;

  private static final class Builder implements TradingViewComponent2.Builder {
    private AppComponent appConfig;
    private TradingViewView provider;
    private Symbol symbol;

    private Builder() {
      super();
    }

    @Override
    public TradingViewComponent2.Builder convert(AppComponent appComponent) {
      this.assignAppConfig(appComponent);
      return this;
    }

    @Override
    public TradingViewComponent2.Builder setViewable(TradingViewView viewable) {
      this.assignProvider(viewable);
      return this;
    }

    @Override
    public TradingViewComponent2.Builder setSymbol(Symbol symbol) {
      this.assignSymbol(symbol);
      return this;
    }

    public TradingViewComponent.Builder assignAppConfig(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appConfig = appComponent;
      return this;
    }

    public TradingViewComponent.Builder assignProvider(TradingViewView viewable) {
      Preconditions.checkNotNull(viewable);
      this.provider = viewable;
      return this;
    }

    public TradingViewComponent.Builder assignSymbol(Symbol symbol) {
      Preconditions.checkNotNull(symbol);
      this.symbol = symbol;
      return this;
    }

    @Override
    public TradingViewComponent2 getSource() {
      Preconditions.checkBuilderRequirement(this.appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(this.provider, TradingViewView.class);
      Preconditions.checkBuilderRequirement(this.symbol, Symbol.class);
      return new TradingViewComponent(this.appConfig, this.provider, this.symbol);
    }
  }
}
