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
public final class DaggerBrokerComponent implements SymbolBrokerComponent {
  private final SymbolBrokerView brokerModule;

  private final Symbol symbol;

  private final FDate dispatcher;

  private final FDate uiDispatcher;

  private final ModulePermission permission;

  private final AppComponent appComponent;

  private final androidx.lifecycle.LifecycleOwner viewModel;

  private final SymbolBrokerRxAdapterFactory uiModule;

  private DaggerBrokerComponent(SymbolBrokerRxAdapterFactory uiModuleParam,
      AppComponent appComponentParam, SymbolBrokerView brokerModuleParam, Symbol symbolParam,
      androidx.lifecycle.LifecycleOwner viewModelParam, FDate dispatcherParam, FDate uiDispatcherParam,
      ModulePermission permissionParam) {
    this.brokerModule = brokerModuleParam;
    this.symbol = symbolParam;
    this.dispatcher = dispatcherParam;
    this.uiDispatcher = uiDispatcherParam;
    this.permission = permissionParam;
    this.appComponent = appComponentParam;
    this.viewModel = viewModelParam;
    this.uiModule = uiModuleParam;

  }

  public static SymbolBrokerComponent.SymbolBrokerComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public SymbolBrokerPresenter get() {
    return new SymbolBrokerPresenter(brokerModule, symbol, uiDispatcher, dispatcher, permission, Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), createStore());
  }

  private SymbolBrokerRepository createStore() {
    return BrokerFactory.provideStore(uiModule, viewModel, symbol);
  }

  private static final class Builder implements SymbolBrokerComponent.SymbolBrokerComponentBuilder {
    private AppComponent appComponent;

    private SymbolBrokerView brokerModule;

    private Symbol symbol;

    private androidx.lifecycle.LifecycleOwner viewModel;

    private FDate dispatcher;

    private FDate uiDispatcher;

    private ModulePermission permission;

    @Override
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder convert(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    public Builder setViewModel(androidx.lifecycle.LifecycleOwner viewModel) {
      this.viewModel = Preconditions.checkNotNull(viewModel);
      return this;
    }

    @Override
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder withLifecycleOwner(
        androidx.lifecycle.LifecycleOwner viewModel) {
      setViewModel(viewModel);
      return this;
    }

    public Builder setDispatcher(FDate dispatcher) {
      this.dispatcher = Preconditions.checkNotNull(dispatcher);
      return this;
    }

    @Override
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder withEndDate(FDate dispatcher) {
      setDispatcher(dispatcher);
      return this;
    }

    @Override
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder withStartDate(FDate uiDispatcher) {
      setUiDispatcher(uiDispatcher);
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
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder withView(SymbolBrokerView brokerModule) {
      setBrokerModule(brokerModule);
      return this;
    }

    @Override
    public SymbolBrokerComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(brokerModule, SymbolBrokerView.class);
      Preconditions.checkBuilderRequirement(symbol, Symbol.class);
      Preconditions.checkBuilderRequirement(viewModel, androidx.lifecycle.LifecycleOwner.class);
      Preconditions.checkBuilderRequirement(dispatcher, FDate.class);
      Preconditions.checkBuilderRequirement(uiDispatcher, FDate.class);
      Preconditions.checkBuilderRequirement(permission, ModulePermission.class);
      return new DaggerBrokerComponent(new SymbolBrokerRxAdapterFactory(), appComponent, brokerModule, symbol, viewModel, dispatcher, uiDispatcher, permission);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setBrokerModule(SymbolBrokerView brokerModule) {
      this.brokerModule = Preconditions.checkNotNull(brokerModule);
      return this;
    }

    public Builder setSymbol(Symbol symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    public Builder setUiDispatcher(FDate uiDispatcher) {
      this.uiDispatcher = Preconditions.checkNotNull(uiDispatcher);
      return this;
    }

    public Builder setPermission(ModulePermission permission) {
      this.permission = Preconditions.checkNotNull(permission);
      return this;
    }
  }
}
