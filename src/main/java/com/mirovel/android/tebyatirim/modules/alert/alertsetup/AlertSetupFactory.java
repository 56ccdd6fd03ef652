package com.mirovel.android.tebyatirim.modules.alert.alertsetup;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;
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
public final class AlertSetupFactory implements AlarmSetupPresenterProvider {
  private final AlarmSetupView component;

  private final SymbolDetail symbolDetail;

  private final ModulePermission permission;

  private final Double amount;

  private final LifecycleOwner owner;

  private AlertSetupFactory(AppComponent appComponent, AlarmSetupView component,
      SymbolDetail symbolDetail, ModulePermission permission, Double amount,
      LifecycleOwner owner) {
    this.component = component;
    this.symbolDetail = symbolDetail;
    this.permission = permission;
    this.amount = amount;
    this.owner = owner;
  }

  public static AlarmSetupPresenterProvider.AlarmSetupPresenterBuilder builder() {
    return new Builder();
  }

  @Override
  public AlarmSetupPresenter get() {
    return new AlarmSetupPresenter(component, symbolDetail, permission, amount, owner);
  }

  private static final class Builder implements AlarmSetupPresenterProvider.AlarmSetupPresenterBuilder {
    private AppComponent appComponent;

    private AlarmSetupView component;

    private SymbolDetail symbolDetail;

    private ModulePermission permission;

    private Double amount;

    private LifecycleOwner owner;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AlarmSetupPresenterProvider getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(component, AlarmSetupView.class);
      Preconditions.checkBuilderRequirement(owner, LifecycleOwner.class);
      return new AlertSetupFactory(appComponent, component, symbolDetail, permission, amount, owner);
    }

    @Override
    public Builder setView(AlarmSetupView component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder setLifecycleOwner(LifecycleOwner owner) {
      this.owner = Preconditions.checkNotNull(owner);
      return this;
    }

    @Override
    public Builder setInitialPrice(Double initialPrice) {
      this.amount = initialPrice;
      return this;
    }

    @Override
    public Builder setSymbolDetail(SymbolDetail symbolDetail) {
      this.symbolDetail = symbolDetail;
      return this;
    }

    @Override
    public Builder setPermission(ModulePermission permission) {
      this.permission = permission;
      return this;
    }
  }
}
