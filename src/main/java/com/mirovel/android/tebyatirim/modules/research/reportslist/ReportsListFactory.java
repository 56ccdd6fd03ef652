package com.mirovel.android.tebyatirim.modules.research.reportslist;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportsCategories;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ReportsListFactory implements ReportListComponent {
  private final ReportListView parentComponent;

  private final ReportsCategories categories;

  private final Symbol symbol;

  private final AppComponent appComponent;

  private final ReportsListPresenterFactory module;

  private ReportsListFactory(
      ReportsListPresenterFactory module,
      AppComponent config,
      ReportListView parentComponent,
      ReportsCategories categories,
      Symbol symbol) {

    this.parentComponent = parentComponent;
    this.categories = categories;
    this.symbol = symbol;
    this.appComponent = config;
    this.module = module;
  }

  public static ReportListComponent.Builder builder() {
    return new Builder();
  }

  private ReportListRepository createPresenterData() {
    return ReportsListProvider.provideRepository(
        module,
        Preconditions.checkNotNull(
            appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ReportListPresenter get() {
    return new ReportListPresenter(
        parentComponent,
        categories,
        symbol,
        createPresenterData(),
        Preconditions.checkNotNull(
            appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements ReportListComponent.Builder {
    private AppComponent config;

    private ReportListView view;

    private ReportsCategories categories;

    private Symbol symbol;

    @Override
    public Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder withView(ReportListView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder withCategory(ReportsCategories categories) {
      this.categories = categories;
      return this;
    }

    @Override
    public Builder withSymbol(Symbol symbol) {
      this.symbol = symbol;
      return this;
    }

    @Override
    public ReportListComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, ReportListView.class);
      return new ReportsListFactory(new ReportsListPresenterFactory(),config, view, categories, symbol);
    }
  }
}
