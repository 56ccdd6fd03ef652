package com.mirovel.android.tebyatirim.modules.agreements;

import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class AgreementSubscriptionComponentImpl implements MyAgreementsComponent {
  private final MyAgreementsView view;

  private final AgreementRepositoryFactory module;

  private final AppComponent appComponent;

  private AgreementSubscriptionComponentImpl(AgreementRepositoryFactory module,
      AppComponent appComponent, MyAgreementsView view) {
    this.view=view;
    this.appComponent=appComponent;
    this.module=module;
  }

  public static MyAgreementsComponent.AgreementsPresenterBuilder builder() {
    return new AgreementSubscriptionComponentImpl.Builder();
  }

  private AgreementRepository provideAgreementSubscription() {
    return AgreementModuleProvideFactory.provideAgreement(module, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));

  }

  @Override
  public MyAgreementsPresenter get() {
    return new MyAgreementsPresenter(view, provideAgreementSubscription());
  }

  private static final class Builder implements MyAgreementsComponent.AgreementsPresenterBuilder {
    private MyAgreementsView view;

    private AppComponent appComponent;

    @Override
    public Builder withViewable(MyAgreementsView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MyAgreementsComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, MyAgreementsView.class);
      return new AgreementSubscriptionComponentImpl(new AgreementRepositoryFactory(), appComponent, view);
    }
  }
}
