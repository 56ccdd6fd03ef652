package com.mirovel.android.tebyatirim.modules.reconciliation;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationData;

import f.a.c_2;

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
    public ReconciliationComponentImplBuilder setReconciliationData(ReconciliationData reconciliationData) {
      this.reconciliationData = reconciliationData;
      return this;
    }

    @Override
    public ReconciliationComponentImplBuilder setReconciliationDependency(ReconciliationDetailView reconciliationDependency) {
      this.reconciliationDependency = c_2.a(reconciliationDependency);
      return this;
    }

    @Override
    public ReconciliationComponentImplBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = c_2.a(appComponent);
      return this;
    }

    @Override
    public ReconciliationDetailPresenterProvider build() {
      c_2.a(appComponent, AppComponent.class);
      c_2.a(reconciliationDependency, ReconciliationDetailView.class);
      return new ReconciliationComponentImpl(appComponent, reconciliationDependency, reconciliationData);
    }
  }
}
