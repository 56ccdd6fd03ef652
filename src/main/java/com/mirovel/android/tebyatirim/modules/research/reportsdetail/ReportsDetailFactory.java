package com.mirovel.android.tebyatirim.modules.research.reportsdetail;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.research.news.newslist.NewsReportItem;
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportListRepository;
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportsListPresenterFactory;
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportsListProvider;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ReportsDetailFactory implements ReportsDetailComponent {
  private final ReportDetailView module;

  private final NewsReportItem item;

  private final String reportId;

  private final AppComponent appComponent;

  private final ReportsListPresenterFactory reportsListModule;

  private ReportsDetailFactory(
      ReportsListPresenterFactory reportsListModule,
      AppComponent config,
      ReportDetailView module,
      NewsReportItem item,
      String reportId) {

    this.module = module;
    this.item = item;
    this.reportId = reportId;
    this.appComponent = config;
    this.reportsListModule = reportsListModule;
  }

  public static ReportsDetailComponent.ReportsDetailComponentBuilder builder() {
    return new Builder();
  }

  private ReportListRepository createPresenterData() {
    return ReportsListProvider.provideRepository(
        reportsListModule,
        Preconditions.checkNotNull(
            appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ReportDetailPresenter get() {
    return new ReportDetailPresenter(
        module,
        item,
        reportId,
        Preconditions.checkNotNull(
            appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"),
        createPresenterData());
  }

  private static final class Builder implements ReportsDetailComponent.ReportsDetailComponentBuilder {
    private AppComponent config;

    private ReportDetailView view;

    private NewsReportItem newsReportItem;

    private String reportId;

    @Override
    public Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder withView(ReportDetailView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder withReportItem(NewsReportItem item) {
      this.newsReportItem = item;
      return this;
    }

    @Override
    public Builder withReportId(String reportId) {
      this.reportId = reportId;
      return this;
    }

    @Override
    public ReportsDetailComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, ReportDetailView.class);
      return new ReportsDetailFactory(
          new ReportsListPresenterFactory(),config, view, newsReportItem, reportId);
    }
  }
}
