package com.mirovel.android.tebyatirim.modules.research.home;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.research.recommendation.RecommendationInteractor;
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportListRepository;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class ResearchFactory implements ResearchHomeComponent {
  private final AppComponent appComponent;

  private final ResearchHomeModule module;

  private final HomeView settings;

  private ResearchFactory(
      ResearchHomeModule moduleParam,
      AppComponent appComponentParam,
      HomeView settingsParam) {
    this.settings = settingsParam;
    this.module = moduleParam;
    this.appComponent = appComponentParam;
  }

  public static ResearchHomeComponent.Builder builder() {
    return new ResearchFactoryBuilder();
  }

  private RecommendationInteractor createRecommendation() {
    return RecommendationFactory.provideRecommendation(module, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private ReportListRepository createReportsList() {
    return ReportsListFactory.provideReportsList(module, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ResearchHomePresenter get() {
    return new ResearchHomePresenter(settings, ResearchStateFactory.provideResearchState(module), createReportsList(), createRecommendation(), Preconditions.checkNotNull(appComponent.getPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class ResearchFactoryBuilder implements ResearchHomeComponent.Builder {
    private AppComponent appComponent;

    private HomeView settings;

    @Override
    public ResearchFactoryBuilder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ResearchFactoryBuilder setView(HomeView settings) {
      this.settings = Preconditions.checkNotNull(settings);
      return this;
    }

    @Override
    public ResearchHomeComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(settings, HomeView.class);
      return new ResearchFactory(
          new ResearchHomeModule(),
          appComponent,
          settings);
    }
  }
}
