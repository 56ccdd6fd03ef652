package com.mirovel.android.tebyatirim.modules.settings.notificationsettings;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class NotificationSettingsViewFactory implements NotificationSettingsComponent2 {
  private final NotificationSettingsView2 view;

  private final AppComponent config;

  private final NotificationSettingsModule provider;

  private NotificationSettingsViewFactory(NotificationSettingsModule provider, AppComponent config,
      NotificationSettingsView2 viewParam) {
    this.view = viewParam;
    this.config = config;
    this.provider = provider;
  }

  public static NotificationSettingsComponent2.Builder builder() {
    return new Builder();
  }

  private NotificationSettingsService provideSettingsModel() {
    return NotificationSettingsModuleFactory.provideSettingsModel(provider,
        Preconditions.checkNotNull(config.getTebService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public NotificationSettingsPresenter2 get() {
    return new NotificationSettingsPresenter2(view, provideSettingsModel(),
        Preconditions.checkNotNull(config.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements NotificationSettingsComponent2.Builder {
    private AppComponent config;

    private NotificationSettingsView2 dependency;

    @Override
    public Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder setViewable(NotificationSettingsView2 dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    @Override
    public NotificationSettingsComponent2 getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(dependency, NotificationSettingsView2.class);
      return new NotificationSettingsViewFactory(new NotificationSettingsModule(), config, dependency);
    }
  }
}
