package com.mirovel.android.tebyatirim.modules.settings.mypage;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.settings.appsetting.AppSettingView;
import com.mirovel.android.tebyatirim.modules.settings.appsetting.AppSettingComponent;
import com.mirovel.android.tebyatirim.modules.settings.appsetting.AppSettingPresenter;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SettingsPresenterFactory implements AppSettingComponent {
  private final AppSettingView presenter;

  private final AppComponent config;

  private SettingsPresenterFactory(AppComponent config, AppSettingView presenterParam) {
    this.presenter = presenterParam;
    this.config = config;
  }

  public static AppSettingComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public AppSettingPresenter get() {
    return new AppSettingPresenter(presenter,
        Preconditions.checkNotNull(config.getPersistentData(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(config.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements AppSettingComponent.Builder {
    private AppComponent config;

    private AppSettingView presenter;

    @Override
    public Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder view(AppSettingView presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    @Override
    public AppSettingComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(presenter, AppSettingView.class);
      return new SettingsPresenterFactory(config, presenter);
    }
  }
}
