package com.mirovel.android.tebyatirim.modules.editchainorder.editviopchainorder;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChainOrderPresenterFactory implements Factory<PortfolioRepository> {
  private final EditViopChainOrderModule module;

  private final Provider<TebRequestClient> tebClientProvider;

  private final Provider<SessionState> sessionProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UrlProperty> urlPropertyProvider;

  private final Provider<UserProperty> userPropertyProvider;

  public ChainOrderPresenterFactory(EditViopChainOrderModule module,
      Provider<TebRequestClient> tebClientProvider, Provider<SessionState> sessionProvider,
      Provider<ApiClient> apiClientProvider, Provider<UrlProperty> urlPropertyProvider,
      Provider<UserProperty> userPropertyProvider) {
    this.module = module;
    this.tebClientProvider = tebClientProvider;
    this.sessionProvider = sessionProvider;
    this.apiClientProvider = apiClientProvider;
    this.urlPropertyProvider = urlPropertyProvider;
    this.userPropertyProvider = userPropertyProvider;
  }

  @Override
  public PortfolioRepository get() {
    return providePresenter(module, tebClientProvider.get(), sessionProvider.get(), apiClientProvider.get(), urlPropertyProvider.get(), userPropertyProvider.get());
  }

  public static PortfolioRepository providePresenter(EditViopChainOrderModule instance,
      TebRequestClient tebClient, SessionState sessionState, ApiClient requestExecutor,
      UrlProperty urlProperty, UserProperty userProperty) {
    return Preconditions.checkNotNull(instance.provideViopDailyOrder(tebClient, sessionState, requestExecutor, urlProperty, userProperty), "Cannot return null from a non-@Nullable @Provides method");
  }
}
