package com.mirovel.android.tebyatirim.model.notificationsettings;

import com.mirovel.android.tebyatirim.config.TradingConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class NotificationSettingsFactory2 implements Factory<NotificationSettingsService> {
  public static NotificationSettingsService provideNotificationSettings(
      NotificationSettingsFactory module, TradingConfig tradingConfig) {
    return Preconditions.checkNotNull(
        module.provideNotificationSettings(tradingConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
