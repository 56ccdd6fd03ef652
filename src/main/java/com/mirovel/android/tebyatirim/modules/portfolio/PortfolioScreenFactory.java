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
public final class PortfolioScreenFactory implements PortfolioComponent3 {
  private final PortfolioModuleFactory summaryModule;

  private final AppComponent appConfig;

  private final PortfolioView screenDependency;

  private PortfolioScreenFactory(PortfolioModuleFactory summaryModule,AppComponent appConfig,
      PortfolioView screenDependency) {
    this.screenDependency = screenDependency;
    this.appConfig = appConfig;
    this.summaryModule = summaryModule;
  }

  public static PortfolioComponent3.Builder builder() {
    return new PortfolioScreenFactoryBuilder();
  }

  private PortfolioRepository createSummaryModel() {
    return PortfolioSummaryProvider.provideSummary(summaryModule,
        Preconditions.checkNotNull(appConfig.requestClient(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.sessionState(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.apiClient(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.urlProperty(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.userProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private TradeDetailRepository createDetailModel() {
    return PortfolioDetailProvider.provideDetail(summaryModule,
        Preconditions.checkNotNull(appConfig.portalProperty(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.tradeProperty(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.userProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PortfolioPresenter3 get() {
    return new PortfolioPresenter3(screenDependency,
        Preconditions.checkNotNull(appConfig.symbolProperty(), "Cannot return null from a non-@Nullable component method"),
        createDetailModel(),createSummaryModel(),
        Preconditions.checkNotNull(appConfig.apiClient(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.urlProperty(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.userProperty(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.sessionState(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appConfig.preferenceStore(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class PortfolioScreenFactoryBuilder implements PortfolioComponent3.Builder {
    private AppComponent appConfig;

    private PortfolioView screenDependency;

    private PortfolioScreenFactoryBuilder() {
    }

    @Override
    public PortfolioScreenFactoryBuilder setAppConfig(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public PortfolioScreenFactoryBuilder setScreenDependency(
        PortfolioView screenDependency) {
      this.screenDependency = Preconditions.checkNotNull(screenDependency);
      return this;
    }

    @Override
    public PortfolioComponent3 build() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(screenDependency, PortfolioView.class);
      return new PortfolioScreenFactory(new PortfolioModuleFactory(),appConfig,screenDependency);
    }
  }
}
