package com.mirovel.android.tebyatirim.modules.mypage;

import e.a.a.c.d.investment.InvestmentTargetService;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class InvestmentTargetComponentImpl implements InvestmentTargetComponent {
  private final MyPageModule myPageModule;

  private final AppComponent appComponent;

  private final InvestmentTargetView view;

  private InvestmentTargetComponentImpl(MyPageModule myPageModule, AppComponent appComponent,
      InvestmentTargetView viewParam) {
    this.myPageModule = myPageModule;
    this.appComponent = appComponent;
    this.view = viewParam;
  }

  public static InvestmentTargetComponent.Builder builder() {
    return new Builder();
  }

  private InvestmentTargetService createInvestmentTargetService() {
    return InvestmentTargetServiceFactory.provideInvestmentTargetService(myPageModule, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public InvestmentTargetPresenter get() {
    return new InvestmentTargetPresenter(view, createInvestmentTargetService(), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements InvestmentTargetComponent.Builder {
    private AppComponent appComponent;

    private InvestmentTargetView view;

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setView(InvestmentTargetView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder convert(AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public InvestmentTargetComponent getSource() {
      return build();
    }

    @Override
    public InvestmentTargetComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, InvestmentTargetView.class);
      return new InvestmentTargetComponentImpl(new MyPageModule(), appComponent, view);
    }
  }
}
