package com.mirovel.android.tebyatirim.modules.notification;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class NotificationFactory implements NotificationComponent {
  private final NotificationView view;

  private final NotificationRepositoryFactory repositoryFactory;

  private final AppComponent config;

  private NotificationFactory(NotificationRepositoryFactory repositoryFactory, AppComponent config,
      NotificationView view) {
    this.view = view;
    this.config = config;
    this.repositoryFactory = repositoryFactory;
  }

  public static NotificationComponent.Builder builder() {
    return new NotificationBuilder();
  }

  private NotificationRepository provideRepository() {
    return NotificationRepositoryProviderFactory.provideNotificationRepository(repositoryFactory, Preconditions.checkNotNull(config.getRequestClient(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public NotificationPresenter get() {
    return new NotificationPresenter(view, provideRepository(), Preconditions.checkNotNull(config.getSessionState(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class NotificationBuilder implements NotificationComponent.Builder {
    private NotificationView view;

    private AppComponent config;

    @Override
    public NotificationBuilder view(NotificationView module) {
      this.view = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public NotificationBuilder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public NotificationComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, NotificationView.class);
      return new NotificationFactory(new NotificationRepositoryFactory(), config, view);
    }
  }
}
