package com.mirovel.android.tebyatirim.modules.portfolio;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioPresenterFactory implements PortfolioComponent2 {
  private final TebPortfolioItem portfolioItem;

  private final AppComponent appConfig;

  private final PortfolioView3 portfolioComponent;

  private PortfolioPresenterFactory(AppComponent appConfig,PortfolioView3 portfolioComponent,
      TebPortfolioItem portfolioItem) {
    this.portfolioComponent = portfolioComponent;
    this.appConfig = appConfig;
    this.portfolioItem = portfolioItem;
  }

  public static PortfolioComponent2.Builder builder() {
    return new PortfolioPresenterFactoryBuilder();
  }

  @Override
  public PortfolioPresenter2 get() {
    return new PortfolioPresenter2(portfolioComponent,
        Preconditions.checkNotNull(appConfig.getRequestClient(), "Cannot return null from a non-@Nullable component method"),
        portfolioItem);
  }

  private static final class PortfolioPresenterFactoryBuilder implements PortfolioComponent2.Builder {
    private AppComponent appConfig;

    private PortfolioView3 portfolioComponent;

    private TebPortfolioItem portfolioItem;

    private PortfolioPresenterFactoryBuilder() {
    }

    @Override
    public PortfolioPresenterFactoryBuilder convert(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    public PortfolioPresenterFactoryBuilder setPortfolioComponent(
        PortfolioView3 portfolioComponent) {
      this.portfolioComponent = Preconditions.checkNotNull(portfolioComponent);
      return this;
    }

    @Override
    public PortfolioComponent2 getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(portfolioComponent, PortfolioView3.class);
      Preconditions.checkBuilderRequirement(portfolioItem, TebPortfolioItem.class);
      return new PortfolioPresenterFactory(appConfig,portfolioComponent,portfolioItem);
    }

    @Override
    public PortfolioComponent2.Builder setViewable(PortfolioView3 modelSelector) {
      return setPortfolioComponent(modelSelector);
    }

    @Override
    public PortfolioComponent2.Builder setItem(TebPortfolioItem item) {
      this.portfolioItem = Preconditions.checkNotNull(item);
      return this;
    }
  }
}
