package com.mirovel.android.tebyatirim.modules.notification;

import com.mirovel.android.tebyatirim.config.TebRequestClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class NotificationRepositoryProviderFactory implements Factory<NotificationRepository> {
  private final NotificationRepositoryFactory instance;
  private final TebRequestClient requestClient;

  public NotificationRepositoryProviderFactory(NotificationRepositoryFactory instance, TebRequestClient requestClient) {
    this.instance = instance;
    this.requestClient = requestClient;
  }

  @Override
  public NotificationRepository get() {
    return provideNotificationRepository(instance, requestClient);
  }

  public static NotificationRepository provideNotificationRepository(
      NotificationRepositoryFactory instance, TebRequestClient requestClient) {
    return Preconditions.checkNotNull(instance.create(requestClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
