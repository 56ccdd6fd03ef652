package com.mirovel.android.tebyatirim.model.notificationsettings;

import com.mirovel.android.tebyatirim.config.TebRequestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class NotificationSettingsServiceProviderFactory implements Factory<NotificationSettingsService> {
  private final NotificationSettingsFactory module;

  private final Provider<TebRequestClient> tradingConfigProvider;

  public NotificationSettingsServiceProviderFactory(NotificationSettingsFactory module,
      Provider<TebRequestClient> tradingConfigProvider) {
    this.module = module;
    this.tradingConfigProvider = tradingConfigProvider;
  }

  @Override
  public NotificationSettingsService get() {
    return provideNotificationSettings(module, tradingConfigProvider.get());
  }

  public static NotificationSettingsService provideNotificationSettings(
      NotificationSettingsFactory module, TebRequestClient tradingConfig) {
    return Preconditions.checkNotNull(
        module.provideNotificationSettings(tradingConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
