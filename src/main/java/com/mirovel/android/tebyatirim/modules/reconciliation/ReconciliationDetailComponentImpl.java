package com.mirovel.android.tebyatirim.modules.reconciliation;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.evaluationtest.QuestionaryResult;

import f.a.c_2;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ReconciliationDetailComponentImpl implements ResultsComponent {
  private final QuestionaryResult questionaryResult;

  private final TestType userSession;

  private final ResultsView viewModule;

  private final AppComponent appComponent;

  private final String reconciliationKey;

  private ReconciliationDetailComponentImpl(AppComponent appComponentParam, ResultsView view,
      QuestionaryResult questionaryParam, TestType testTypeParam, String reconciliationKeyParam) {
    this.appComponent = appComponentParam;
    this.viewModule = view;
    this.questionaryResult = questionaryParam;
    this.userSession = testTypeParam;
    this.reconciliationKey = reconciliationKeyParam;


  }

  public static ResultsComponent.Builder builder() {
    return new ReconciliationDetailComponentBuilder();
  }

  @Override
  public ResultsPresenter get() {
    return new ResultsPresenter(questionaryResult, userSession, viewModule, c_2.a(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), c_2.a(appComponent.getUrlProperty(), "Cannot return null from a non-@Nullable component method"), reconciliationKey);
  }

  private static final class ReconciliationDetailComponentBuilder implements Builder {
    private AppComponent appComponent;

    private ResultsView viewModule;

    private QuestionaryResult questionaryResult;

    private TestType userSession;

    private String reconciliationKey;

    @Override
    public ReconciliationDetailComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = c_2.a(appComponent);
      return this;
    }

    @Override
    public ReconciliationDetailComponentBuilder setViewModule(ResultsView view) {
      this.viewModule = c_2.a(view);
      return this;
    }

    @Override
    public ReconciliationDetailComponentBuilder setQuestionaryResult(QuestionaryResult questionaryResult) {
      this.questionaryResult = c_2.a(questionaryResult);
      return this;
    }

    @Override
    public ReconciliationDetailComponentBuilder setUserSession(TestType userSession) {
      this.userSession = c_2.a(userSession);
      return this;
    }

    @Override
    public ReconciliationDetailComponentBuilder setReconciliationKey(String reconciliationKey) {
      this.reconciliationKey = c_2.a(reconciliationKey);
      return this;
    }

    @Override
    public ResultsComponent build() {
      c_2.a(appComponent, AppComponent.class);
      c_2.a(viewModule, ResultsView.class);
      c_2.a(questionaryResult, QuestionaryResult.class);
      c_2.a(userSession, TestType.class);
      c_2.a(reconciliationKey, String.class);
      return new ReconciliationDetailComponentImpl(appComponent, viewModule, questionaryResult, userSession, reconciliationKey);
    }
  }
}
