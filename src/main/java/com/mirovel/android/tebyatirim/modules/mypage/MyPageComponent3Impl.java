package com.mirovel.android.tebyatirim.modules.mypage;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.research.reportslist.ReportListRepository;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class MyPageComponent3Impl implements MyPageComponent3 {
  private final ReportsListModule reportsListModule;

  private final AppComponent appComponent;

  private final MyPageView3 view;

  private MyPageComponent3Impl(ReportsListModule reportsListModule, AppComponent appComponent,
      MyPageView3 viewParam) {
    this.reportsListModule = reportsListModule;
    this.appComponent = appComponent;
    this.view = viewParam;
  }

  public static MyPageComponent3.MyPageComponentBuilder builder() {
    return new Builder();
  }

  private ReportListRepository createReportListRepository() {
    return ReportsListFactory.provideReportsList(reportsListModule, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public MyPagePresenter3 get() {
    return new MyPagePresenter3(view, createReportListRepository(), Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements MyPageComponent3.MyPageComponentBuilder {
    private AppComponent appComponent;

    private MyPageView3 view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setView(MyPageView3 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyPageComponent3 getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, MyPageView3.class);
      return new MyPageComponent3Impl(new ReportsListModule(), appComponent, view);
    }
  }
}
