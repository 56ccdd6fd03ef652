package com.mirovel.android.tebyatirim.modules.research.newsdetail;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ResearchDetailFactory implements ResearchDetailComponent {
  private final ResearchDetailView module;

  private final NewsReportItem item;

  private ResearchDetailFactory(
      AppComponent config, ResearchDetailView module, NewsReportItem item) {

    this.module = module;
    this.item = item;
  }

  public static ResearchDetailComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public ResearchDetailPresenter get() {
    return new ResearchDetailPresenter(module, item);
  }

  private static final class Builder implements ResearchDetailComponent.Builder {
    private AppComponent config;

    private ResearchDetailView view;

    private NewsReportItem newsItem;

    @Override
    public Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder withView(ResearchDetailView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder withNewsItem(NewsReportItem newsItem) {
      this.newsItem = Preconditions.checkNotNull(newsItem);
      return this;
    }

    @Override
    public ResearchDetailComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, ResearchDetailView.class);
      Preconditions.checkBuilderRequirement(newsItem, NewsReportItem.class);
      return new ResearchDetailFactory(config, view, newsItem);
    }
  }
}
