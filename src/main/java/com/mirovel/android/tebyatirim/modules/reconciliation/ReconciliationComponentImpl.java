package com.mirovel.android.tebyatirim.modules.reconciliation;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationData;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ReconciliationComponentImpl implements ReconciliationDetailPresenterProvider {
  private final ReconciliationDetailView reconciliationDependency;

  private final ReconciliationData reconciliationData;

  private ReconciliationComponentImpl(AppComponent appComponentParam,
      ReconciliationDetailView reconciliationDepParam, ReconciliationData reconciliationDataParam) {
    this.reconciliationDependency = reconciliationDepParam;
    this.reconciliationData = reconciliationDataParam;


  }

  public static ReconciliationDetailPresenterProvider.Builder builder() {
    return new ReconciliationComponentImplBuilder();
  }

  @Override
  public ReconciliationDetailPresenter get() {
    return new ReconciliationDetailPresenter(reconciliationDependency, reconciliationData);
  }

  private static final class ReconciliationComponentImplBuilder implements ReconciliationDetailPresenterProvider.Builder {
    private AppComponent appComponent;

    private ReconciliationDetailView reconciliationDependency;

    private ReconciliationData reconciliationData;

    @Override
    public ReconciliationComponentImplBuilder withReconciliationData(ReconciliationData reconciliationData) {
      this.reconciliationData = reconciliationData;
      return this;
    }

    @Override
    public ReconciliationComponentImplBuilder withView(ReconciliationDetailView reconciliationDependency) {
      this.reconciliationDependency = Preconditions.checkNotNull(reconciliationDependency);
      return this;
    }

    @Override
    public ReconciliationComponentImplBuilder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ReconciliationDetailPresenterProvider getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(reconciliationDependency, ReconciliationDetailView.class);
      return new ReconciliationComponentImpl(appComponent, reconciliationDependency, reconciliationData);
    }
  }
}
