package com.mirovel.android.tebyatirim.modules.portfolio;

import app.trade.dailyorder.TradeDetailRepository;
import app.portfolio.PortfolioRepository;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PortfolioScreenFactory implements PortfolioPagesComponent {
  private final PortfolioModuleFactory summaryModule;

  private final AppComponent appConfig;

  private final PortfolioListView screenDependency;

  private PortfolioScreenFactory(PortfolioModuleFactory summaryModule,AppComponent appConfig,
      PortfolioListView screenDependency) {
    this.screenDependency = screenDependency;
    this.appConfig = appConfig;
    this.summaryModule = summaryModule;
  }

  public static PortfolioPagesComponent.Builder builder() {
    return new PortfolioScreenFactoryBuilder();
  }

  private PortfolioRepository createSummaryModel() {
    return PortfolioSummaryProvider.provideSummary(summaryModule,
        Preconditions.checkNotNull(appConfig.getRequestClient(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.getSessionState(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.apiClient(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.getUrlProperty(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.userProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private TradeDetailRepository createDetailModel() {
    return PortfolioDetailProvider.provideDetail(summaryModule,
        Preconditions.checkNotNull(appConfig.getPortalProperty(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.getAppProperty(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.userProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PortfolioPagesPresenter get() {
    return new PortfolioPagesPresenter(screenDependency,
        Preconditions.checkNotNull(appConfig.symbolProperty(), "Cannot return null from a non-@Nullable component method"),
        createDetailModel(),createSummaryModel(),
        Preconditions.checkNotNull(appConfig.apiClient(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.getUrlProperty(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.userProperty(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.getSessionState(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.preferenceStore(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class PortfolioScreenFactoryBuilder implements PortfolioPagesComponent.Builder {
    private AppComponent appConfig;

    private PortfolioListView screenDependency;

    private PortfolioScreenFactoryBuilder() {
    }

    @Override
    public PortfolioScreenFactoryBuilder convert(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public PortfolioScreenFactoryBuilder withView(
        PortfolioListView screenDependency) {
      this.screenDependency = Preconditions.checkNotNull(screenDependency);
      return this;
    }

    @Override
    public PortfolioPagesComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(screenDependency, PortfolioListView.class);
      return new PortfolioScreenFactory(new PortfolioModuleFactory(),appConfig,screenDependency);
    }
  }
}
