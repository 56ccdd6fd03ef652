package com.mirovel.android.tebyatirim.modules.research.home.filter;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class HomeFilterFactory implements ResearchCategoryFilterComponent {
  private final AppComponent appComponent;

  private final ResearchCategoryFilterView parent;

  private HomeFilterFactory(AppComponent appComponentParam, ResearchCategoryFilterView parentParam) {
    this.parent = parentParam;
    this.appComponent = appComponentParam;
  }

  public static ResearchCategoryFilterComponent.Builder builder() {
    return new HomeFilterFactoryBuilder();
  }

  @Override
  public ResearchCategoryFilterPresenter get() {
    return new ResearchCategoryFilterPresenter(parent, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class HomeFilterFactoryBuilder implements ResearchCategoryFilterComponent.Builder {
    private AppComponent appComponent;

    private ResearchCategoryFilterView parent;

    @Override
    public HomeFilterFactoryBuilder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HomeFilterFactoryBuilder withView(ResearchCategoryFilterView parent) {
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    @Override
    public ResearchCategoryFilterComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(parent, ResearchCategoryFilterView.class);
      return new HomeFilterFactory(
          appComponent,
          parent);
    }
  }
}
