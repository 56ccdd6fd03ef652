package com.mirovel.android.tebyatirim.modules.reconciliation;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.evaluationtest.QuestionaryResult;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ReconciliationDetailComponentImpl implements ResultsComponent {
  private final QuestionaryResult questionaryResult;

  private final TestType userSession;

  private final ResultsView view;

  private final AppComponent appComponent;

  private final String reconciliationKey;

  private ReconciliationDetailComponentImpl(AppComponent appComponentParam, ResultsView view,
      QuestionaryResult questionaryParam, TestType testTypeParam, String reconciliationKeyParam) {
    this.appComponent = appComponentParam;
    this.view = view;
    this.questionaryResult = questionaryParam;
    this.userSession = testTypeParam;
    this.reconciliationKey = reconciliationKeyParam;


  }

  public static ResultsComponent.Builder builder() {
    return new ReconciliationDetailComponentBuilder();
  }

  @Override
  public ResultsPresenter get() {
    return new ResultsPresenter(questionaryResult, userSession, view, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUrlProperty(), "Cannot return null from a non-@Nullable component method"), reconciliationKey);
  }

  private static final class ReconciliationDetailComponentBuilder implements Builder {
    private AppComponent appComponent;

    private ResultsView view;

    private QuestionaryResult questionaryResult;

    private TestType userSession;

    private String reconciliationKey;

    @Override
    public ReconciliationDetailComponentBuilder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ReconciliationDetailComponentBuilder withView(ResultsView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ReconciliationDetailComponentBuilder withQuestionaryResult(QuestionaryResult questionaryResult) {
      this.questionaryResult = Preconditions.checkNotNull(questionaryResult);
      return this;
    }

    @Override
    public ReconciliationDetailComponentBuilder withTestType(TestType userSession) {
      this.userSession = Preconditions.checkNotNull(userSession);
      return this;
    }

    @Override
    public ReconciliationDetailComponentBuilder withCustomerNo(String reconciliationKey) {
      this.reconciliationKey = Preconditions.checkNotNull(reconciliationKey);
      return this;
    }

    @Override
    public ResultsComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, ResultsView.class);
      Preconditions.checkBuilderRequirement(questionaryResult, QuestionaryResult.class);
      Preconditions.checkBuilderRequirement(userSession, TestType.class);
      Preconditions.checkBuilderRequirement(reconciliationKey, String.class);
      return new ReconciliationDetailComponentImpl(appComponent, view, questionaryResult, userSession, reconciliationKey);
    }
  }
}
