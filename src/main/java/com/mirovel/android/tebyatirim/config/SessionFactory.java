package com.mirovel.android.tebyatirim.config;

import static dagger.internal.Preconditions.checkNotNull;

import app.storage.PreferenceStore;
import app.resources2.property.UrlProperty;

import dagger.internal.Factory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class SessionFactory implements Factory<TebRequestHandler> {
  private final ConfigModule module;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UrlProperty> urlPropertyProvider;

  private final Provider<SessionState> sessionStateProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  public SessionFactory(ConfigModule module, Provider<ApiClient> apiClientProvider,
      Provider<UrlProperty> urlPropertyProvider, Provider<SessionState> sessionStateProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.urlPropertyProvider = urlPropertyProvider;
    this.sessionStateProvider = sessionStateProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static SessionFactory create(ConfigModule module, Provider<ApiClient> apiClientProvider,
      Provider<UrlProperty> urlPropertyProvider, Provider<SessionState> sessionStateProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new SessionFactory(module, apiClientProvider, urlPropertyProvider, sessionStateProvider, preferenceStoreProvider);
  }

  public static TebRequestHandler provideSession(ConfigModule instance,
      ApiClient apiClient, UrlProperty urlProperty, SessionState sessionState,
      PreferenceStore preferenceStore) {
    return checkNotNull(instance.createTebTokenHelper(apiClient, urlProperty, sessionState, preferenceStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TebRequestHandler get() {
    return provideSession(module, apiClientProvider.get(), urlPropertyProvider.get(), sessionStateProvider.get(), preferenceStoreProvider.get());
  }
}
