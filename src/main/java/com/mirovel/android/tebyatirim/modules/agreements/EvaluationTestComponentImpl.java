package com.mirovel.android.tebyatirim.modules.agreements;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestService;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class EvaluationTestComponentImpl implements AgreementSelectionComponent {
  private final AgreementsModule module;

  private final AppComponent appComponent;

  private final AgreementSelectionView view;

  private EvaluationTestComponentImpl(AgreementsModule module, AppComponent appComponent,
      AgreementSelectionView view) {
    this.appComponent=appComponent;
    this.view=view;
    this.module = module;

  }

  public static AgreementSelectionComponent.Builder builder() {
    return new EvaluationTestComponentImpl.Builder();
  }

  private EvaluationTestService provideEvaluationTest() {
      return EvaluationTestModuleProvideFactory.provideEvaluationTest(module, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"));

  }

  @Override
  public AgreementSelectionPresenter get() {
    return new AgreementSelectionPresenter(Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"), view, provideEvaluationTest(), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements AgreementSelectionComponent.Builder {
    private AppComponent appComponent;

    private AgreementSelectionView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder withView(AgreementSelectionView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AgreementSelectionComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, AgreementSelectionView.class);
      return new EvaluationTestComponentImpl(new AgreementsModule(), appComponent, view);
    }
  }
}
