package com.mirovel.android.tebyatirim.modules.mypage;

import app.portfolio.PortfolioRepository;
import app.resources2.property.UrlProperty;
import app.resources2.property.UserProperty;
import com.mirovel.android.tebyatirim.config.ApiClient;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioProvidesFactory implements Factory<PortfolioRepository> {
  private final MyPagePortfolioModule module;

  private final Provider<TebRequestClient> requestProvider;

  private final Provider<SessionState> sessionStateProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UrlProperty> urlPropertyProvider;

  private final Provider<UserProperty> configPropertyProvider;

  public PortfolioProvidesFactory(MyPagePortfolioModule module, Provider<TebRequestClient> requestProvider,
      Provider<SessionState> sessionStateProvider, Provider<ApiClient> apiClientProvider,
      Provider<UrlProperty> urlPropertyProvider, Provider<UserProperty> configPropertyProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.sessionStateProvider = sessionStateProvider;
    this.apiClientProvider = apiClientProvider;
    this.urlPropertyProvider = urlPropertyProvider;
    this.configPropertyProvider = configPropertyProvider;
  }

  @Override
  public PortfolioRepository get() {
    return providePortfolioRepository(module, requestProvider.get(), sessionStateProvider.get(), apiClientProvider.get(), urlPropertyProvider.get(), configPropertyProvider.get());
  }

  public static PortfolioRepository providePortfolioRepository(MyPagePortfolioModule module,
                                                               TebRequestClient request, SessionState sessionState, ApiClient apiClient, UrlProperty urlProperty,
                                                               UserProperty configProperty) {
    return Preconditions.checkNotNull(module.createMyPageInteractor(request, sessionState, apiClient, urlProperty, configProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
