package com.mirovel.android.tebyatirim.modules.settings.notificationsettings;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class NotificationSettingsViewFactory implements NotificationSettingsListComponent {
  private final NotificationSettingsListView view;

  private final AppComponent config;

  private final NotificationSettingsModule provider;

  private NotificationSettingsViewFactory(NotificationSettingsModule provider, AppComponent config,
      NotificationSettingsListView viewParam) {
    this.view = viewParam;
    this.config = config;
    this.provider = provider;
  }

  public static NotificationSettingsListComponent.Builder builder() {
    return new Builder();
  }

  private NotificationSettingsService provideSettingsModel() {
    return NotificationSettingsModuleFactory.provideSettingsModel(provider,
        Preconditions.checkNotNull(config.getTebService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public NotificationSettingsListPresenter get() {
    return new NotificationSettingsListPresenter(view, provideSettingsModel(),
        Preconditions.checkNotNull(config.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements NotificationSettingsListComponent.Builder {
    private AppComponent config;

    private NotificationSettingsListView dependency;

    @Override
    public Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder setViewable(NotificationSettingsListView dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    @Override
    public NotificationSettingsListComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(dependency, NotificationSettingsListView.class);
      return new NotificationSettingsViewFactory(new NotificationSettingsModule(), config, dependency);
    }
  }
}
