package com.mirovel.android.tebyatirim.modules.portfolio;

import androidx.lifecycle.k_2;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioViewModelFactory implements PortfolioComponent {
  private final k_2 lifecycleOwner;

  private final PortfolioView2 viewModelDependency;

  private PortfolioViewModelFactory(AppComponent appConfig,PortfolioView2 viewModelDependency,
      k_2 lifecycleOwner) {
    this.viewModelDependency = viewModelDependency;
    this.lifecycleOwner = lifecycleOwner;
  }

  public static PortfolioComponent.Builder builder() {
    return new PortfolioViewModelFactoryBuilder();
  }

  @Override
  public PortfolioPresenter get() {
    return new PortfolioPresenter(viewModelDependency,lifecycleOwner);
  }

  private static final class PortfolioViewModelFactoryBuilder implements PortfolioComponent.Builder {
    private AppComponent appConfig;

    private k_2 lifecycleOwner;

    private PortfolioView2 viewModelDependency;

    private PortfolioViewModelFactoryBuilder() {
    }

    @Override
    public PortfolioViewModelFactoryBuilder setAppConfig(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public PortfolioViewModelFactoryBuilder setLifecycleOwner(k_2 lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public PortfolioViewModelFactoryBuilder setViewModelDependency(
        PortfolioView2 viewModelDependency) {
      this.viewModelDependency = Preconditions.checkNotNull(viewModelDependency);
      return this;
    }

    @Override
    public PortfolioComponent build() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewModelDependency, PortfolioView2.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, k_2.class);
      return new PortfolioViewModelFactory(appConfig,viewModelDependency,lifecycleOwner);
    }
  }
}
