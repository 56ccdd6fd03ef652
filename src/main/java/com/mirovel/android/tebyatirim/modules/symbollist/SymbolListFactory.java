package com.mirovel.android.tebyatirim.modules.symbollist;

import app.common.banner.BannerManager;

import com.mirovel.android.core.configuration.model.Market;
import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SymbolListFactory implements SymbolListComponent {
  private final AppComponent config;

  private final SymbolListView view;

  private final Market market;

  private final String symbolKey;

  private final Boolean autoRefresh;

  private final androidx.lifecycle.LifecycleOwner lifecycleOwner;

  private SymbolListFactory(AppComponent config, SymbolListView view, Market market,
      String symbolKey, Boolean autoRefresh, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    this.config = config;
    this.view = view;
    this.market = market;
    this.symbolKey = symbolKey;
    this.autoRefresh = autoRefresh;
    this.lifecycleOwner = lifecycleOwner;
  }

  public static SymbolListComponent.Builder newBuilder() {
    return new Builder();
  }

  @Override
  public SymbolListPresenter get() {
    return new SymbolListPresenter(view, market, symbolKey, Preconditions.checkNotNull(config.getConfigProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getAppInfo(), "Cannot return null from a non-@Nullable component method"), autoRefresh, lifecycleOwner, Preconditions.checkNotNull(config.getPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getTradeSession(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getTebUser(), "Cannot return null from a non-@Nullable component method"), createDependencies());
  }

  private BannerManager createDependencies() {
    return new BannerManager(Preconditions.checkNotNull(config.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getNetworkConfig(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements SymbolListComponent.Builder {
    private AppComponent config;

    private SymbolListView module;

    private Market market;

    private String symbolKey;

    private Boolean autoRefresh;

    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    @Override
    public SymbolListComponent.Builder withAutoRefresh(boolean flag) {
      this.autoRefresh = Preconditions.checkNotNull(flag);
      return this;
    }

    @Override
    public SymbolListComponent.Builder withLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public SymbolListComponent.Builder withMarket(Market market) {
      this.market = market;
      return this;
    }

    @Override
    public SymbolListComponent.Builder withDataSource(SymbolListView module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setFlag(boolean autoRefresh) {
      this.autoRefresh = Preconditions.checkNotNull(autoRefresh);
      return this;
    }

    public Builder setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    public Builder setSymbolKey(String symbolKey) {
      this.symbolKey = symbolKey;
      return this;
    }

    @Override
    public SymbolListComponent.Builder withSearchText(String symbolKey) {
      this.symbolKey = symbolKey;
      return this;
    }

    public Builder setModule(SymbolListView module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setConfig(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public SymbolListComponent.Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    public Builder setMarket(Market market) {
      this.market = market;
      return this;
    }

    @Override
    public SymbolListComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, SymbolListView.class);
      Preconditions.checkBuilderRequirement(autoRefresh, Boolean.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, androidx.lifecycle.LifecycleOwner.class);
      return new SymbolListFactory(config, module, market, symbolKey, autoRefresh, lifecycleOwner);
    }
  }
}
