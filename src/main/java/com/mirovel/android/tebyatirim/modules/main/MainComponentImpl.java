package com.mirovel.android.tebyatirim.modules.main;

import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainComponentImpl implements MainActivityComponent {
  private final AppComponent appConfig;

  private final MainListener module;

  private MainComponentImpl(AppComponent appConfigParam, MainListener moduleParam) {
    this.module = moduleParam;
    this.appConfig = appConfigParam;

  }

  public static MainActivityComponent.Builder builder() {
    return new MainComponentBuilderImpl();
  }

  @Override
  public MainActivityPresenter get() {
    return new MainActivityPresenter(module,Preconditions.checkNotNull(appConfig.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class MainComponentBuilderImpl implements MainActivityComponent.Builder {
    private AppComponent appConfig;

    private MainListener module;

    @Override
    public MainComponentBuilderImpl convert(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public MainComponentBuilderImpl setViewable(MainListener module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public MainActivityComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, MainListener.class);
      return new MainComponentImpl(appConfig, module);
    }
  }
}
