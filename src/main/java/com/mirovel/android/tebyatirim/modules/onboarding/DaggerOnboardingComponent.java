package com.mirovel.android.tebyatirim.modules.onboarding;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerOnboardingComponent implements OnboardingComponent {
  private final AppComponent appConfig;

  private final OnboardingView moduleProvider;

  private DaggerOnboardingComponent(AppComponent appConfigParam,
      OnboardingView moduleProviderParam) {
    this.appConfig = appConfigParam;
    this.moduleProvider = moduleProviderParam;
  }

  public static OnboardingComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public OnboardingPresenter get() {
    return new OnboardingPresenter(Preconditions.checkNotNull(appConfig.getPersistentData(), "Cannot return null from a non-@Nullable component method"), moduleProvider);
  }

  private static final class Builder implements OnboardingComponent.Builder {
    private AppComponent appConfig;

    private OnboardingView moduleProvider;

    @Override
    public Builder convert(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public Builder view(OnboardingView moduleProvider) {
      this.moduleProvider = Preconditions.checkNotNull(moduleProvider);
      return this;
    }

    @Override
    public OnboardingComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(moduleProvider, OnboardingView.class);
      return new DaggerOnboardingComponent(appConfig, moduleProvider);
    }
  }
}
