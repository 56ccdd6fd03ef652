package com.mirovel.android.tebyatirim.modules.settings.presenter;

import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SettingsViewFactory implements PurchaseSaleSettingComponent {
  private final SettingsView view;

  private final AppComponent config;

  private SettingsViewFactory(AppComponent config, SettingsView viewParam) {
    this.view = viewParam;
    this.config = config;
  }

  public static PurchaseSaleSettingComponent.PurchaseSaleSettingComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public SettingsPresenter get() {
    return new SettingsPresenter(view,
        Preconditions.checkNotNull(config.getPersistentData(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(config.getOrderService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(config.getTebUser(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(config.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements PurchaseSaleSettingComponent.PurchaseSaleSettingComponentBuilder {
    private AppComponent config;

    private SettingsView view;

    @Override
    public Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder setView(SettingsView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public PurchaseSaleSettingComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, SettingsView.class);
      return new SettingsViewFactory(config, view);
    }
  }
}
