package com.mirovel.android.tebyatirim.modules.settings.notificationsettings;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationCategory;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService;

import dagger.internal.Preconditions;

import java.util.List;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class NotificationSettingsPresenterFactory implements NotificationSettingsComponent {
  private final NotificationSettingsView view;

  private final AppComponent config;

  private final NotificationSettingsModule provider;

  private final List<NotificationSettingsDetailAdapterItem> items;

  private final NotificationCategory type;

  private final String title;

  private NotificationSettingsPresenterFactory(NotificationSettingsModule provider,
      AppComponent config, NotificationSettingsView viewParam,
      List<NotificationSettingsDetailAdapterItem> items, NotificationCategory type,
      String title) {
    this.view = viewParam;
    this.config = config;
    this.provider = provider;
    this.items = items;
    this.type = type;
    this.title = title;
  }

  public static NotificationSettingsComponent.Builder builder() {
    return new Builder();
  }

  private NotificationSettingsService provideSettingsModel() {
    return NotificationSettingsModuleFactory.provideSettingsModel(provider,
        Preconditions.checkNotNull(config.getTebService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public NotificationSettingsPresenter get() {
    return new NotificationSettingsPresenter(view, provideSettingsModel(), items, type,
        Preconditions.checkNotNull(config.getTebUser(), "Cannot return null from a non-@Nullable component method"),
        title);
  }

  private static final class Builder implements NotificationSettingsComponent.Builder {
    private AppComponent config;

    private NotificationSettingsView view;

    private List<NotificationSettingsDetailAdapterItem> items;

    private NotificationCategory type;

    private String title;

    @Override
    public Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder setView(NotificationSettingsView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setItemList(List<NotificationSettingsDetailAdapterItem> items) {
      this.items = Preconditions.checkNotNull(items);
      return this;
    }

    @Override
    public Builder setCategory(NotificationCategory type) {
      this.type = Preconditions.checkNotNull(type);
      return this;
    }

    @Override
    public Builder setToolbarTitle(String title) {
      this.title = Preconditions.checkNotNull(title);
      return this;
    }

    @Override
    public NotificationSettingsComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, NotificationSettingsView.class);
      Preconditions.checkBuilderRequirement(items, List.class);
      Preconditions.checkBuilderRequirement(type, NotificationCategory.class);
      Preconditions.checkBuilderRequirement(title, String.class);
      return new NotificationSettingsPresenterFactory(new NotificationSettingsModule(), config, view, items, type, title);
    }
  }
}
