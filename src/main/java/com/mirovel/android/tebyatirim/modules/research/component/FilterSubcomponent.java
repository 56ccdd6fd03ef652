package com.mirovel.android.tebyatirim.modules.research.component;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class FilterSubcomponent implements NewsTypeComponent {
  private final AppComponent appComponent;

  private final NewsTypeView parent;

  private FilterSubcomponent(AppComponent appComponentParam, NewsTypeView parentParam) {
    this.parent = parentParam;
    this.appComponent = appComponentParam;
  }

  public static NewsTypeComponent.Builder builder() {
    return new FilterSubcomponentBuilder();
  }

  @Override
  public NewsTypePresenter get() {
    return new NewsTypePresenter(parent, Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class FilterSubcomponentBuilder implements NewsTypeComponent.Builder {
    private AppComponent appComponent;

    private NewsTypeView parent;

    @Override
    public FilterSubcomponentBuilder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public FilterSubcomponentBuilder view(NewsTypeView parent) {
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    @Override
    public NewsTypeComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(parent, NewsTypeView.class);
      return new FilterSubcomponent(
          appComponent,
          parent);
    }
  }
}
