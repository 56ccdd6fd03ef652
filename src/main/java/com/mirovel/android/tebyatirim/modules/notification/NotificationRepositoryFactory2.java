package com.mirovel.android.tebyatirim.modules.notification;

import com.mirovel.android.tebyatirim.config.RequestClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class NotificationRepositoryFactory2 implements Factory<NotificationRepository> {
  public static NotificationRepository provideNotificationRepository(
      NotificationRepositoryFactory instance, RequestClient requestClient) {
    return Preconditions.checkNotNull(instance.create(requestClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
