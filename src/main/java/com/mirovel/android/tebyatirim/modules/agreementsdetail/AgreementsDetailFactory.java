package com.mirovel.android.tebyatirim.modules.agreementsdetail;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.agreements.AgreementContract;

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
public final class AgreementsDetailFactory implements AgreementsDetailComponent {
  private final AppComponent appComponent;

  private final AgreementsDetailView module;

  private final AgreementContract contract;

  private AgreementsDetailFactory(AppComponent appComponent, AgreementsDetailView module,
      AgreementContract contract) {
    this.appComponent = appComponent;
    this.module = module;
    this.contract = contract;
  }

  public static AgreementsDetailComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public AgreementsDetailPresenter get() {
    return new AgreementsDetailPresenter(Preconditions.checkNotNull(appComponent.getService(), "Cannot return null from a non-@Nullable component method"), module, contract);
  }

  private static final class Builder implements AgreementsDetailComponent.Builder {
    private AppComponent appComponent;

    private AgreementsDetailView module;

    private AgreementContract contract;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AgreementsDetailComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, AgreementsDetailView.class);
      return new AgreementsDetailFactory(appComponent, module, contract);
    }

    @Override
    public Builder setView(AgreementsDetailView module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setContract(AgreementContract contract) {
      this.contract = contract;
      return this;
    }
  }
}
