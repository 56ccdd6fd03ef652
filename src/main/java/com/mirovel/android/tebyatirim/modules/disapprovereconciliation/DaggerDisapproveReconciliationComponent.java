package com.mirovel.android.tebyatirim.modules.disapprovereconciliation;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class DaggerDisapproveReconciliationComponent implements PresenterFactory {
  private final Integer position;

  private final String reconciliationId;

  private final DisapproveReconciliationView view;

  private final AppComponent appComponent;

  private final DisapproveReconciliationModule module;

  private DaggerDisapproveReconciliationComponent(DisapproveReconciliationModule moduleParam,
      AppComponent appComponent, DisapproveReconciliationView viewParam, String reconciliationIdParam,
      Integer positionParam) {
    this.appComponent = appComponent;
    this.module = moduleParam;
    this.view = viewParam;
    this.reconciliationId = reconciliationIdParam;
    this.position = positionParam;

  }

  public static PresenterFactory.PresenterFactoryBuilder builder() {
    return new Builder();
  }

  private ReconciliationRepository createReconciliation() {
    return ReconciliationModelFactory.provideReconciliation(module, Preconditions.checkNotNull(appComponent.getTradingConfig(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public DisapproveReconciliationPresenter get() {
    ReconciliationRepository createReconciliationParam = createReconciliation();
    return new DisapproveReconciliationPresenter(view, createReconciliationParam, reconciliationId, Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"), position);
  }

  private static final class Builder implements PresenterFactory.PresenterFactoryBuilder {
    private AppComponent appComponent;

    private DisapproveReconciliationView view;

    private String reconciliationId;

    private Integer position;

    @Override
    public Builder convert(AppComponent appComponentParam) {
      this.setConfig(appComponentParam);
      return this;
    }

    @Override
    public Builder withCustomerNo(String customerNoParam) {
      this.setReconciliationId(customerNoParam);
      return this;
    }

    @Override
    public Builder withReconciliationDateId(int reconciliationDateIdParam) {
      this.setPosition(reconciliationDateIdParam);
      return this;
    }

    @Override
    public Builder withView(DisapproveReconciliationView viewParam) {
      this.setView(viewParam);
      return this;
    }

    @Override
    public PresenterFactory getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, DisapproveReconciliationView.class);
      Preconditions.checkBuilderRequirement(reconciliationId, String.class);
      Preconditions.checkBuilderRequirement(position, Integer.class);
      return new DaggerDisapproveReconciliationComponent(new DisapproveReconciliationModule(), appComponent, view, reconciliationId, position);
    }

    public Builder setConfig(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public Builder setView(DisapproveReconciliationView viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    public Builder setReconciliationId(String reconciliationIdParam) {
      this.reconciliationId = Preconditions.checkNotNull(reconciliationIdParam);
      return this;
    }

    public Builder setPosition(int positionParam) {
      this.position = Preconditions.checkNotNull(positionParam);
      return this;
    }
  }
}
