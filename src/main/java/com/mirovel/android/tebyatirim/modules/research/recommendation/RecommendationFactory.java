package com.mirovel.android.tebyatirim.modules.research.recommendation;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class RecommendationFactory implements RecommendationComponent {
  private final RecommendationListView view;

  private final AppComponent appComponent;

  private final RecommendationInteractorFactory repositoryModule;

  private RecommendationFactory(
      RecommendationInteractorFactory repositoryModule,
      AppComponent config,
      RecommendationListView view) {
    this.view = view;
    this.appComponent = config;
    this.repositoryModule = repositoryModule;
  }

  public static RecommendationComponent.Builder builder() {
    return new Builder();
  }

  private RecommendationInteractor createData() {
    return RecommendationProvider.provideInteractor(
        repositoryModule,
        Preconditions.checkNotNull(
            appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public RecommendationPresenter get() {
    return new RecommendationPresenter(view, createData());
  }

  private static final class Builder implements RecommendationComponent.Builder {
    private AppComponent config;

    private RecommendationListView viewable;

    @Override
    public Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder setViewable(RecommendationListView viewable) {
      this.viewable = Preconditions.checkNotNull(viewable);
      return this;
    }

    @Override
    public RecommendationComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, RecommendationListView.class);
      return new RecommendationFactory(new RecommendationInteractorFactory(), config, viewable);
    }
  }
}
