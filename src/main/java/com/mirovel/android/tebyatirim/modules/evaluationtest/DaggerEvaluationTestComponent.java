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
public final class DaggerEvaluationTestComponent implements QuestionPresenterProvider {
  private final QuestionView settings;

  private final AppComponent appComponent;

  private final EvaluationTestServiceFactory module;

  private final String label;

  private DaggerEvaluationTestComponent(EvaluationTestServiceFactory moduleParam,

      AppComponent appComponentParam, QuestionView settingsParam, String codeParam) {
    this.settings = settingsParam;
    this.appComponent = appComponentParam;
    this.module = moduleParam;
    this.label = codeParam;

  }

  public static QuestionPresenterProvider.QuestionPresenterBuilder builder() {
    return new DaggerEvaluationTestComponent.Builder();
  }

  private EvaluationTestService createModule() {
    return EvaluationModuleFactory.provideModule(module, 
        Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public QuestionPresenter get() {
    return new QuestionPresenter(createModule(), 
        settings,  label, 
        Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements QuestionPresenterProvider.QuestionPresenterBuilder {
    private AppComponent appConfig;

    private QuestionView settings;

    private String code;

    private Builder() {
    }

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appConfig = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setTransactionId(String transactionId) {
      this.code = Preconditions.checkNotNull(transactionId);
      return this;
    }

    @Override
    public Builder setViewable(QuestionView presenter) {
      this.settings = Preconditions.checkNotNull(presenter);
      return this;
    }

    @Override
    public QuestionPresenterProvider getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(settings, QuestionView.class);
      Preconditions.checkBuilderRequirement(code, String.class);
      return new DaggerEvaluationTestComponent(new EvaluationTestServiceFactory(), appConfig, settings, code);
    }
  }
}
