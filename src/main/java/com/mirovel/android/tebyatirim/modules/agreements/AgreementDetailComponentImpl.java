package com.mirovel.android.tebyatirim.modules.agreements;

import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class AgreementDetailComponentImpl implements AgreementsComponent {
  private final AppComponent appComponent;

  private final AgreementsView view;

  private final AgreementRepositoryFactory module;

  private AgreementDetailComponentImpl(AgreementRepositoryFactory module, AppComponent appComponent,
      AgreementsView view) {
    this.appComponent=appComponent;
    this.view=view;
    this.module=module;
  }

  public static AgreementsComponent.Builder builder() {
    return new AgreementDetailComponentImpl.Builder();
  }

  private AgreementRepository provideAgreementDetail() {
       return AgreementModuleProvideFactory.provideAgreement(module, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public AgreementsPresenter get() {
    return new AgreementsPresenter(view, provideAgreementDetail());
  }

  private static final class Builder implements AgreementsComponent.Builder {
    private AppComponent appComponent;

    private AgreementsView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder withView(AgreementsView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AgreementsComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, AgreementsView.class);
      return new AgreementDetailComponentImpl(new AgreementRepositoryFactory(), appComponent, view);
    }
  }
}
