package com.mirovel.android.tebyatirim.modules.symbolbroker;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;

import app.resources2.common.date.FDate;
import app.resources2.property.PortalProperty;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerSymbolBrokerComponent implements SymbolBrokerComponent {
  private final SymbolBrokerView view;

  private final Symbol symbol;

  private final FDate endDate;

  private final FDate startDate;

  private final ModulePermission permission;

  private final AppComponent appComponent;

  private final androidx.lifecycle.LifecycleOwner lifecycleOwner;

  private final SymbolBrokerRxAdapterFactory adapterFactory;

  private DaggerSymbolBrokerComponent(SymbolBrokerRxAdapterFactory adapterFactoryParam,
      AppComponent appComponentParam, SymbolBrokerView viewParam, Symbol symbolParam,
      androidx.lifecycle.LifecycleOwner lifecycleOwnerParam, FDate endDateParam, FDate startDateParam,
      ModulePermission permissionParam) {
    this.view = viewParam;
    this.symbol = symbolParam;
    this.endDate = endDateParam;
    this.startDate = startDateParam;
    this.permission = permissionParam;
    this.appComponent = appComponentParam;
    this.lifecycleOwner = lifecycleOwnerParam;
    this.adapterFactory = adapterFactoryParam;

  }

  public static SymbolBrokerComponent.SymbolBrokerComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public SymbolBrokerPresenter get() {
    return new SymbolBrokerPresenter(view, symbol, startDate, endDate, permission, Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), createStore());
  }

  private SymbolBrokerRepository createStore() {
    return BrokerFactory.provideStore(adapterFactory, lifecycleOwner, symbol);
  }

  private static final class Builder implements SymbolBrokerComponent.SymbolBrokerComponentBuilder {
    private AppComponent appComponent;

    private SymbolBrokerView view;

    private Symbol symbol;

    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    private FDate endDate;

    private FDate startDate;

    private ModulePermission permission;

    @Override
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder convert(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    public Builder setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder withLifecycleOwner(
        androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      setLifecycleOwner(lifecycleOwner);
      return this;
    }

    public Builder setEndDate(FDate endDate) {
      this.endDate = Preconditions.checkNotNull(endDate);
      return this;
    }

    @Override
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder withEndDate(FDate endDate) {
      setEndDate(endDate);
      return this;
    }

    @Override
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder withStartDate(FDate startDate) {
      setStartDate(startDate);
      return this;
    }

    @Override
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder withPermission(
        ModulePermission permission) {
      setPermission(permission);
      return this;
    }

    @Override
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder withSymbol(Symbol symbol) {
      setSymbol(symbol);
      return this;
    }

    @Override
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder withView(SymbolBrokerView view) {
      setView(view);
      return this;
    }

    @Override
    public SymbolBrokerComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, SymbolBrokerView.class);
      Preconditions.checkBuilderRequirement(symbol, Symbol.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, androidx.lifecycle.LifecycleOwner.class);
      Preconditions.checkBuilderRequirement(endDate, FDate.class);
      Preconditions.checkBuilderRequirement(startDate, FDate.class);
      Preconditions.checkBuilderRequirement(permission, ModulePermission.class);
      return new DaggerSymbolBrokerComponent(new SymbolBrokerRxAdapterFactory(), appComponent, view, symbol, lifecycleOwner, endDate, startDate, permission);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setView(SymbolBrokerView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder setSymbol(Symbol symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    public Builder setStartDate(FDate startDate) {
      this.startDate = Preconditions.checkNotNull(startDate);
      return this;
    }

    public Builder setPermission(ModulePermission permission) {
      this.permission = Preconditions.checkNotNull(permission);
      return this;
    }
  }
}
