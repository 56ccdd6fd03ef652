package com.mirovel.android.tebyatirim.config;

import static dagger.internal.Preconditions.checkNotNull;

import app.resources2.property.UrlProperty;

import dagger.internal.Factory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ServiceFactory implements Factory<TebRequestClient> {
  private final ConfigModule module;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UrlProperty> urlPropertyProvider;

  private final Provider<SessionState> sessionStateProvider;

  private final Provider<TebRequestHandler> tebRequestHandlerProvider;

  public ServiceFactory(ConfigModule module, Provider<ApiClient> apiClientProvider,
      Provider<UrlProperty> urlPropertyProvider, Provider<SessionState> sessionStateProvider,
      Provider<TebRequestHandler> tebRequestHandlerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.urlPropertyProvider = urlPropertyProvider;
    this.sessionStateProvider = sessionStateProvider;
    this.tebRequestHandlerProvider = tebRequestHandlerProvider;
  }

  public static ServiceFactory create(ConfigModule module, Provider<ApiClient> apiClientProvider,
      Provider<UrlProperty> urlPropertyProvider, Provider<SessionState> sessionStateProvider,
      Provider<TebRequestHandler> tebRequestHandlerProvider) {
    return new ServiceFactory(module, apiClientProvider, urlPropertyProvider, sessionStateProvider, tebRequestHandlerProvider);
  }

  public static TebRequestClient provideService(ConfigModule instance,
      ApiClient apiClient, UrlProperty urlProperty, SessionState sessionState,
      TebRequestHandler tebRequestHandler) {
    return checkNotNull(instance.createTebService(apiClient, urlProperty, sessionState, tebRequestHandler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TebRequestClient get() {
    return provideService(module, apiClientProvider.get(), urlPropertyProvider.get(), sessionStateProvider.get(), tebRequestHandlerProvider.get());
  }
}
