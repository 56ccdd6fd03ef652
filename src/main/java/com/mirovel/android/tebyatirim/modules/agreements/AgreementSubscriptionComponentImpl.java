package com.mirovel.android.tebyatirim.modules.agreements;

import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class AgreementSubscriptionComponentImpl implements AgreementsComponent2 {
  private final AgreementsView2 view;

  private final AgreementRepositoryFactory module;

  private final AppComponent appComponent;

  private AgreementSubscriptionComponentImpl(AgreementRepositoryFactory module,
      AppComponent appComponent, AgreementsView2 view) {
    this.view=view;
    this.appComponent=appComponent;
    this.module=module;
  }

  public static AgreementsComponent2.AgreementsPresenterBuilder builder() {
    return new AgreementSubscriptionComponentImpl.Builder();
  }

  private AgreementRepository provideAgreementSubscription() {
    return AgreementModuleProvideFactory.provideAgreement(module, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));

  }

  @Override
  public AgreementsPresenter2 get() {
    return new AgreementsPresenter2(view, provideAgreementSubscription());
  }

  private static final class Builder implements AgreementsComponent2.AgreementsPresenterBuilder {
    private AgreementsView2 view;

    private AppComponent appComponent;

    @Override
    public Builder withViewable(AgreementsView2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AgreementsComponent2 getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, AgreementsView2.class);
      return new AgreementSubscriptionComponentImpl(new AgreementRepositoryFactory(), appComponent, view);
    }
  }
}
