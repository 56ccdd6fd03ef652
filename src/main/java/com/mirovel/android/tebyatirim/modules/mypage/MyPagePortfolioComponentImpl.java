package com.mirovel.android.tebyatirim.modules.mypage;

import app.portfolio.PortfolioRepository;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.portfolioviop.ViopPortfolioGuaranteeInteractor;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class MyPagePortfolioComponentImpl implements MyPagePortfolioComponent {
  private final MyPagePortfolioModule myPagePortfolioModule;

  private final AppComponent appComponent;

  private final MyPageListView view;

  private MyPagePortfolioComponentImpl(MyPagePortfolioModule myPagePortfolioModule, AppComponent appComponent,
      MyPageListView viewParam) {
    this.myPagePortfolioModule = myPagePortfolioModule;
    this.appComponent = appComponent;
    this.view = viewParam;
  }

  public static MyPagePortfolioComponent.Builder builder() {
    return new Builder();
  }

  private PortfolioRepository createPortfolioRepository() {
    return PortfolioProvidesFactory.providePortfolioRepository(myPagePortfolioModule, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUrlProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private ViopPortfolioGuaranteeInteractor createViopGuaranteeInteractor() {
    return PortfolioViopFactory.providePortfolioViop(myPagePortfolioModule, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public MyPagePortfolioPresenter get() {
    return new MyPagePortfolioPresenter(view, Preconditions.checkNotNull(appComponent.getPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUrlProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), createPortfolioRepository(), createViopGuaranteeInteractor());
  }

  private static final class Builder implements MyPagePortfolioComponent.Builder {
    private AppComponent appComponent;

    private MyPageListView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setViewable(MyPageListView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyPagePortfolioComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, MyPageListView.class);
      return new MyPagePortfolioComponentImpl(new MyPagePortfolioModule(), appComponent, view);
    }
  }
}
