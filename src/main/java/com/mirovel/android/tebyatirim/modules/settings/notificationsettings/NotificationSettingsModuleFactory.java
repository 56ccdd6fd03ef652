package com.mirovel.android.tebyatirim.modules.settings.notificationsettings;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class NotificationSettingsModuleFactory implements Factory<NotificationSettingsService> {
  private final NotificationSettingsModule module;

  private final Provider<TebRequestClient> tebServiceProvider;

  public NotificationSettingsModuleFactory(NotificationSettingsModule module,
      Provider<TebRequestClient> tebServiceProvider) {
    this.module = module;
    this.tebServiceProvider = tebServiceProvider;
  }

  @Override
  public NotificationSettingsService get() {
    return provideSettingsModel(module, tebServiceProvider.get());
  }

  public static NotificationSettingsService provideSettingsModel(NotificationSettingsModule module,
      TebRequestClient tebService) {
    return Preconditions.checkNotNull(module.provideRepository(tebService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
