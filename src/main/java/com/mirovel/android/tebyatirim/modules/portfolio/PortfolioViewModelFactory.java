package com.mirovel.android.tebyatirim.modules.portfolio;

import androidx.lifecycle.LifecycleOwner;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioViewModelFactory implements PortfolioComponent {
  private final LifecycleOwner lifecycleOwner;

  private final PortfolioTabView viewModelDependency;

  private PortfolioViewModelFactory(AppComponent appConfig,PortfolioTabView viewModelDependency,
      LifecycleOwner lifecycleOwner) {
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

    private LifecycleOwner lifecycleOwner;

    private PortfolioTabView viewModelDependency;

    private PortfolioViewModelFactoryBuilder() {
    }

    @Override
    public PortfolioViewModelFactoryBuilder convert(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public PortfolioViewModelFactoryBuilder lifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public PortfolioViewModelFactoryBuilder viewable(
        PortfolioTabView viewModelDependency) {
      this.viewModelDependency = Preconditions.checkNotNull(viewModelDependency);
      return this;
    }

    @Override
    public PortfolioComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewModelDependency, PortfolioTabView.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new PortfolioViewModelFactory(appConfig,viewModelDependency,lifecycleOwner);
    }
  }
}
