package com.mirovel.android.tebyatirim.modules.evaluationtest.pertinencetest;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationModuleFactory;
import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestService;
import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestServiceFactory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PertinenceTestProvider implements PertinenceTestComponent {
  private final EvaluationTestServiceFactory module;

  private final AppComponent config;

  private final PertinenceTestView view;

  private final String key;

  private PertinenceTestProvider(EvaluationTestServiceFactory module, AppComponent config,
      PertinenceTestView view, String key) {
    this.view = view;
    this.config = config;
    this.module = module;
    this.key = key;
  }

  public static PertinenceTestComponent.Builder builder() {
    return new Builder();
  }

  private EvaluationTestService provideEvaluationTest() {
    return EvaluationModuleFactory.provideModule(module, Preconditions.checkNotNull(config.getRequestClient(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PertinenceTestPresenter get() {
    return new PertinenceTestPresenter(view, provideEvaluationTest(), Preconditions.checkNotNull(config.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getRequestClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getSessionState(), "Cannot return null from a non-@Nullable component method"), key);
  }

  private static final class Builder implements PertinenceTestComponent.Builder {
    private AppComponent config;

    private String key;

    private PertinenceTestView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.config = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setCustomerNo(String customerNo) {
      this.key = Preconditions.checkNotNull(customerNo);
      return this;
    }

    @Override
    public Builder setView(PertinenceTestView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public PertinenceTestComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, PertinenceTestView.class);
      Preconditions.checkBuilderRequirement(key, String.class);

      return new PertinenceTestProvider(new EvaluationTestServiceFactory(), config, view, key);
    }
  }
}
