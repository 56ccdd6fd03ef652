package com.mirovel.android.tebyatirim.modules.agreementsdetail;

import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AgreementsDetailPresenterFactory implements TebAgreementCostDialogComponent {
  private final AgreementCostView module;

  private final AppComponent appComponent;

  private AgreementsDetailPresenterFactory(AppComponent appComponent,
      AgreementCostView module) {
    this.module = module;
    this.appComponent = appComponent;
  }

  public static TebAgreementCostDialogComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public TebAgreementCostDialogPresenter get() {
    return new TebAgreementCostDialogPresenter(module, Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements TebAgreementCostDialogComponent.Builder {
    private AppComponent appComponent;

    private AgreementCostView module;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public TebAgreementCostDialogComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, AgreementCostView.class);
      return new AgreementsDetailPresenterFactory(appComponent, module);
    }

    @Override
    public Builder viewable(AgreementCostView viewable) {
      this.module = Preconditions.checkNotNull(viewable);
      return this;
    }
  }
}
