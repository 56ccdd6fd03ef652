package com.mirovel.android.tebyatirim.modules.mypage;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportListRepository;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class MyPageResearchRowComponentImpl implements MyPageResearchRowComponent {
  private final ReportsListModule reportsListModule;

  private final AppComponent appComponent;

  private final MyPageResearchRowView view;

  private MyPageResearchRowComponentImpl(ReportsListModule reportsListModule, AppComponent appComponent,
      MyPageResearchRowView viewParam) {
    this.reportsListModule = reportsListModule;
    this.appComponent = appComponent;
    this.view = viewParam;
  }

  public static MyPageResearchRowComponent.MyPageComponentBuilder builder() {
    return new Builder();
  }

  private ReportListRepository createReportListRepository() {
    return ReportsListFactory.provideReportsList(reportsListModule, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public MyPageResearchRowPresenter get() {
    return new MyPageResearchRowPresenter(view, createReportListRepository(), Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements MyPageResearchRowComponent.MyPageComponentBuilder {
    private AppComponent appComponent;

    private MyPageResearchRowView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setView(MyPageResearchRowView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyPageResearchRowComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, MyPageResearchRowView.class);
      return new MyPageResearchRowComponentImpl(new ReportsListModule(), appComponent, view);
    }
  }
}
