package com.mirovel.android.tebyatirim.modules.mypage;

import e.a.a.c.d.investment.InvestmentTargetService;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class MyPageViewComponentImpl implements MyPageViewComponent {
  private final MyPageInteractorModule myPageInteractorModule;

  private final AppComponent appComponent;

  private final MyPageView view;

  private MyPageViewComponentImpl(MyPageInteractorModule myPageInteractorModule,
      AppComponent appComponent, MyPageView viewParam) {
    this.myPageInteractorModule = myPageInteractorModule;
    this.appComponent = appComponent;
    this.view = viewParam;
  }

  public static MyPageViewComponent.MyPageViewComponentBuilder builder() {
    return new Builder();
  }

  private InvestmentTargetService createSymbolInfo() {
    return SymbolInfoFactory.provideSymbolInfo(myPageInteractorModule, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public MyPageDataPresenter get() {
    return new MyPageDataPresenter(view, createSymbolInfo(), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements MyPageViewComponent.MyPageViewComponentBuilder {
    private AppComponent appComponent;

    private MyPageView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setViewModule(MyPageView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyPageViewComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, MyPageView.class);
      return new MyPageViewComponentImpl(new MyPageInteractorModule(), appComponent, view);
    }
  }
}
