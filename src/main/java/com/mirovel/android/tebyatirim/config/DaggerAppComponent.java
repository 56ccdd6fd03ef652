package com.mirovel.android.tebyatirim.config;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.storage.PreferenceStore;
import app.common.banner.BannerSameSessionController;
import app.resources2.AppModule;
import app.client.core.resources.ContextFactory;
import mobile.client.sdk.core.PortalPropertyFactory;
import mobile.client.sdk.core.RequestManagerFactory;
import app.client.core.resources.SymbolPropertyFactory;
import app.resources2.TradePropertyFactory;
import app.client.core.resources.TradeUserPropertyFactory;
import app.client.core.resources.UrlPropertyFactory;
import mobile.client.sdk.core.UserPropertyFactory;
import app.resources2.property.PortalProperty;
import app.resources2.symbol.SymbolProperty;
import app.resources2.store.TradeProperty;
import app.resources2.property.TradeUserProperty;
import app.resources2.property.UrlProperty;
import app.resources2.property.UserProperty;
import app.resources2.common.request.RequestManager;
import app.client.core.resources.trade.session.settings.Settings;

import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<PortalProperty> repositoryProvider;

  private Provider<Settings> settingsProvider;

  private Provider<ApiClient> configProvider;

  private Provider<UrlProperty> sessionSettingsProvider;

  private Provider<SessionState> clockProvider;

  private Provider<Gson> gsonProvider;

  private Provider<PreferenceStore> repositoryInstanceProvider;

  private Provider<TebRequestHandler> sessionInstanceProvider;

  private Provider<TebRequestClient> serviceProvider;

  private Provider<TradeUserProperty> inputProvider;

  private Provider<OrderTypeRepository> orderProvider;

  private Provider<ResourceProvider> preferencesProvider;

  private Provider<BannerSameSessionController> cacheProvider;

  private final AppModule appModuleHolder;

  private void initialize(final ConfigModule configModule, final AppModule appModule) {
    this.contextProvider = ContextFactory.create(appModule);
    this.repositoryProvider = PortalPropertyFactory.create(appModule);
    this.settingsProvider = appModule::getSettings;
    this.configProvider = DoubleCheck.provider(ConfigFactory.create(configModule, contextProvider, repositoryProvider, settingsProvider));
    this.sessionSettingsProvider = UrlPropertyFactory.create(appModule);
    this.clockProvider = DoubleCheck.provider(ClockFactory.create(configModule));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(configModule));
    this.repositoryInstanceProvider = DoubleCheck.provider(RepositoryFactory.create(configModule, gsonProvider, contextProvider));
    this.sessionInstanceProvider = DoubleCheck.provider(SessionFactory.create(configModule, configProvider, sessionSettingsProvider, clockProvider, repositoryInstanceProvider));
    this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(configModule, configProvider, sessionSettingsProvider, clockProvider, sessionInstanceProvider));
    this.inputProvider = TradeUserPropertyFactory.create(appModule);
    this.orderProvider = DoubleCheck.provider(OrderFactory.create(configModule, inputProvider));
    this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(configModule, contextProvider));
    this.cacheProvider = DoubleCheck.provider(CacheFactory.create(configModule));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SymbolProperty getAppInfo() {
    return SymbolPropertyFactory.provideSymbolProperty(appModuleHolder);
  }

  @Override
  public RequestManager getTradeSession() {
    return RequestManagerFactory.provideRequestManager(appModuleHolder);
  }

  @Override
  public TradeUserProperty getTradeUserProperty() {
    return TradeUserPropertyFactory.provideTradeUserProperty(appModuleHolder);
  }

  @Override
  public PreferenceStore getPersistentData() {
    return repositoryInstanceProvider.get();
  }

  @Override
  public UserProperty getConfigProperty() {
    return UserPropertyFactory.provideUserProperty(appModuleHolder);
  }

  @Override
  public ApiClient getRequestExecutor() {
    return configProvider.get();
  }

  @Override
  public SessionState getTebUser() {
    return clockProvider.get();
  }

  @Override
  public BannerSameSessionController getNetworkConfig() {
    return cacheProvider.get();
  }

  @Override
  public Context getContext() {
    return ContextFactory.provideContext(appModuleHolder);
  }

  @Override
  public TradeProperty getAppProperty() {
    return TradePropertyFactory.provideTradeProperty(appModuleHolder);
  }

  @Override
  public UrlProperty getUrlProperty() {
    return UrlPropertyFactory.provideUrlProperty(appModuleHolder);
  }

  @Override
  public TebRequestClient getTebService() {
    return serviceProvider.get();
  }

  @Override
  public SessionState getUser() {
    return clockProvider.get();
  }

  @Override
  public TebRequestHandler getTebTokenHelper() {
    return sessionInstanceProvider.get();
  }

  @Override
  public SessionState getSessionState() {
    return clockProvider.get();
  }

  @Override
  public TebRequestClient getRequestClient() {
    return serviceProvider.get();
  }

  @Override
  public TebRequestClient getTradingConfig() {
    return serviceProvider.get();
  }

  @Override
  public TebRequestClient getServiceClient() {
    return serviceProvider.get();
  }

  @Override
  public TebRequestClient getService() {
    return serviceProvider.get();
  }

  @Override
  public UserProperty userProperty() {
    return UserPropertyFactory.provideUserProperty(appModuleHolder);
  }

  @Override
  public SymbolProperty symbolProperty() {
    return SymbolPropertyFactory.provideSymbolProperty(appModuleHolder);
  }

  @Override
  public PreferenceStore preferenceStore() {
    return repositoryInstanceProvider.get();
  }

  @Override
  public ApiClient apiClient() {
    return configProvider.get();
  }

  @Override
  public PortalProperty getPortalProperty() {
    return PortalPropertyFactory.providePortalProperty(appModuleHolder);
  }

  @Override
  public ResourceProvider getResourceProvider() {
    return preferencesProvider.get();
  }

  @Override
  public OrderTypeRepository getOrderService() {
    return orderProvider.get();
  }

  private DaggerAppComponent(ConfigModule configModule, AppModule appModuleParam) {
    this.appModuleHolder = appModuleParam;
    initialize(configModule, appModuleParam);
  }

  public static final class Builder {
    private ConfigModule module;

    private AppModule appModule;

    private Builder() {
    }

    public Builder setModule(ConfigModule module) {
      this.module = checkNotNull(module);
      return this;
    }

    public Builder setComponentModule(AppModule appModule) {
      this.appModule = checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      if (module == null) {
        this.module = new ConfigModule();
      }
      checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(module, appModule);
    }
  }
}
