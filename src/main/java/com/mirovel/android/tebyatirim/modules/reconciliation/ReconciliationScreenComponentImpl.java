package com.mirovel.android.tebyatirim.modules.reconciliation;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ReconciliationScreenComponentImpl implements ReconciliationComponent {
  private final AppComponent appComponent;

  private final ReconciliationModule reconciliationModule;

  private final String reconciliationKey;

  private final ReconciliationView view;

  private ReconciliationScreenComponentImpl(ReconciliationModule reconciliationModuleParam,
      AppComponent appComponentParam, ReconciliationView viewParam, String reconciliationKeyParam) {
    this.appComponent = appComponentParam;
    this.reconciliationModule = reconciliationModuleParam;
    this.reconciliationKey = reconciliationKeyParam;
    this.view = viewParam;


  }

  public static ReconciliationComponent.Builder builder() {
    return new ReconciliationScreenComponentBuilder();
  }

  private ReconciliationRepository createReconciliationModel() {
    return ReconciliationModelFactory.provide(reconciliationModule, Preconditions.checkNotNull(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ReconciliationPresenter get() {
    return new ReconciliationPresenter(createReconciliationModel(), reconciliationKey, Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"), view);
  }

  private static final class ReconciliationScreenComponentBuilder implements ReconciliationComponent.Builder {
    private AppComponent appComponent;

    private ReconciliationView view;

    private String reconciliationKey;

    @Override
    public ReconciliationScreenComponentBuilder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ReconciliationScreenComponentBuilder withView(ReconciliationView source) {
      this.view = Preconditions.checkNotNull(source);
      return this;
    }

    @Override
    public ReconciliationScreenComponentBuilder withCustomerNo(String reconciliationKey) {
      this.reconciliationKey = Preconditions.checkNotNull(reconciliationKey);
      return this;
    }

    @Override
    public ReconciliationComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, ReconciliationView.class);
      Preconditions.checkBuilderRequirement(reconciliationKey, String.class);
      return new ReconciliationScreenComponentImpl(new ReconciliationModule(), appComponent, view, reconciliationKey);
    }
  }
}
