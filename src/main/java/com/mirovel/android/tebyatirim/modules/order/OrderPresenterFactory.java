package com.mirovel.android.tebyatirim.modules.order;

import app.portfolio.PortfolioRepository;
import app.resources2.property.UrlProperty;
import app.resources2.property.UserProperty;
import com.mirovel.android.tebyatirim.config.ApiClient;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OrderPresenterFactory implements Factory<PortfolioRepository> {
  private final OrderModule module;

  private final Provider<TebRequestClient> tebRequestClientProvider;

  private final Provider<SessionState> sessionStateProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UrlProperty> urlPropertyProvider;

  private final Provider<UserProperty> userPropertyProvider;

  public OrderPresenterFactory(OrderModule module,
      Provider<TebRequestClient> tebRequestClientProvider,
      Provider<SessionState> sessionStateProvider, Provider<ApiClient> apiClientProvider,
      Provider<UrlProperty> urlPropertyProvider, Provider<UserProperty> userPropertyProvider) {
    this.module = module;
    this.tebRequestClientProvider = tebRequestClientProvider;
    this.sessionStateProvider = sessionStateProvider;
    this.apiClientProvider = apiClientProvider;
    this.urlPropertyProvider = urlPropertyProvider;
    this.userPropertyProvider = userPropertyProvider;
  }

  @Override
  public PortfolioRepository get() {
    return proxyProvideOrderRepository(module, tebRequestClientProvider.get(), sessionStateProvider.get(), apiClientProvider.get(), urlPropertyProvider.get(), userPropertyProvider.get());
  }

  public static PortfolioRepository proxyProvideOrderRepository(OrderModule module,
      TebRequestClient tebRequestClient, SessionState sessionState, ApiClient apiClient,
      UrlProperty urlProperty, UserProperty userProperty) {
    return Preconditions.checkNotNull(module.provideOrderRepository(tebRequestClient, sessionState, apiClient, urlProperty, userProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
