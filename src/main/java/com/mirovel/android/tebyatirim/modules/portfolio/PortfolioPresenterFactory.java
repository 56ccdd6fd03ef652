package com.mirovel.android.tebyatirim.modules.portfolio;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioPresenterFactory implements PortfolioExchangeMovementsComponent {
  private final TebPortfolioItem portfolioItem;

  private final AppComponent appConfig;

  private final PortfolioExchangeMovementsView portfolioComponent;

  private PortfolioPresenterFactory(AppComponent appConfig,PortfolioExchangeMovementsView portfolioComponent,
      TebPortfolioItem portfolioItem) {
    this.portfolioComponent = portfolioComponent;
    this.appConfig = appConfig;
    this.portfolioItem = portfolioItem;
  }

  public static PortfolioExchangeMovementsComponent.Builder builder() {
    return new PortfolioPresenterFactoryBuilder();
  }

  @Override
  public PortfolioExchangeMovementsPresenter get() {
    return new PortfolioExchangeMovementsPresenter(portfolioComponent,
        Preconditions.checkNotNull(appConfig.getRequestClient(), "Cannot return null from a non-@Nullable component method"),
        portfolioItem);
  }

  private static final class PortfolioPresenterFactoryBuilder implements PortfolioExchangeMovementsComponent.Builder {
    private AppComponent appConfig;

    private PortfolioExchangeMovementsView portfolioComponent;

    private TebPortfolioItem portfolioItem;

    private PortfolioPresenterFactoryBuilder() {
    }

    @Override
    public PortfolioPresenterFactoryBuilder convert(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    public PortfolioPresenterFactoryBuilder setPortfolioComponent(
        PortfolioExchangeMovementsView portfolioComponent) {
      this.portfolioComponent = Preconditions.checkNotNull(portfolioComponent);
      return this;
    }

    @Override
    public PortfolioExchangeMovementsComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(portfolioComponent, PortfolioExchangeMovementsView.class);
      Preconditions.checkBuilderRequirement(portfolioItem, TebPortfolioItem.class);
      return new PortfolioPresenterFactory(appConfig,portfolioComponent,portfolioItem);
    }

    @Override
    public PortfolioExchangeMovementsComponent.Builder setViewable(PortfolioExchangeMovementsView modelSelector) {
      return setPortfolioComponent(modelSelector);
    }

    @Override
    public PortfolioExchangeMovementsComponent.Builder setItem(TebPortfolioItem item) {
      this.portfolioItem = Preconditions.checkNotNull(item);
      return this;
    }
  }
}
