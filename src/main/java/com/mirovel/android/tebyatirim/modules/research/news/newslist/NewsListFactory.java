package com.mirovel.android.tebyatirim.modules.research.news.newslist;

import androidx.lifecycle.LifecycleOwner;
import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class NewsListFactory implements NewsListComponent {
  private final AppComponent appComponent;

  private final NewsListView dependency;

  private final NewsType newsType;

  private final LifecycleOwner lifecycleOwner;

  private NewsListFactory(
      AppComponent appComponentParam,
      NewsListView dependencyParam,
      NewsType newsTypeParam,
      LifecycleOwner lifecycleOwnerParam) {
    this.dependency = dependencyParam;
    this.newsType = newsTypeParam;
    this.appComponent = appComponentParam;
    this.lifecycleOwner = lifecycleOwnerParam;
  }

  public static NewsListComponent.Builder builder() {
    return new NewsListFactoryBuilder();
  }

  @Override
  public NewsListPresenter get() {
    return new NewsListPresenter(dependency, newsType, Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"), lifecycleOwner);
  }

  private static final class NewsListFactoryBuilder implements NewsListComponent.Builder {
    private AppComponent appComponent;

    private NewsListView dependency;

    private NewsType newsType;

    private LifecycleOwner lifecycleOwner;

    @Override
    public NewsListFactoryBuilder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public NewsListFactoryBuilder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public NewsListFactoryBuilder setView(NewsListView dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    @Override
    public NewsListFactoryBuilder setNewsType(NewsType newsType) {
      this.newsType = Preconditions.checkNotNull(newsType);
      return this;
    }

    @Override
    public NewsListComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(dependency, NewsListView.class);
      Preconditions.checkBuilderRequirement(newsType, NewsType.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new NewsListFactory(
          appComponent,
          dependency,
          newsType,
          lifecycleOwner);
    }
  }
}
