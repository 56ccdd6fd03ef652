package com.mirovel.android.tebyatirim.modules.evaluationtest;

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
public final class EvaluationResultComponent implements SuitabilityTestPresenterProvider {
  private final EvaluationTestServiceFactory module;

  private final SuitabilityView source;

  private final AppComponent appComponent;

  private final String label;

  private EvaluationResultComponent(EvaluationTestServiceFactory moduleParam,

      AppComponent appComponentParam, SuitabilityView sourceParam, String labelParam) {
    this.appComponent = appComponentParam;
    this.module = moduleParam;
    this.source = sourceParam;
    this.label = labelParam;

  }

  public static SuitabilityTestPresenterProvider.SuitabilityTestPresenterBuilder builder() {
    return new EvaluationResultComponent.Builder();
  }

  private EvaluationTestService createModule() {
    return EvaluationModuleFactory.provideModule(module, 
        Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SuitabilityTestPresenter get() {
    return new SuitabilityTestPresenter(createModule(), 
        source, 
        Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(appComponent.getTebUser(),
        "Cannot return null from a non-@Nullable component method"), label);
  }

  private static final class Builder implements SuitabilityTestPresenterProvider.SuitabilityTestPresenterBuilder {
    private AppComponent appConfig;

    private SuitabilityView source;

    private String label;

    private Builder() {
    }

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appConfig = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setCustomerNo(String customerNo) {
      this.label = Preconditions.checkNotNull(customerNo);
      return this;
    }

    @Override
    public Builder setViewable(SuitabilityView source) {
      this.source = Preconditions.checkNotNull(source);
      return this;
    }

    @Override
    public SuitabilityTestPresenterProvider getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(source, SuitabilityView.class);
      Preconditions.checkBuilderRequirement(label, String.class);
      return new EvaluationResultComponent(new EvaluationTestServiceFactory(), appConfig, source, label);
    }
  }
}
