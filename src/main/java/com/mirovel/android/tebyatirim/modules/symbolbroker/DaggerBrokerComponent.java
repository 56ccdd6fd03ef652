package com.mirovel.android.tebyatirim.modules.symbolbroker;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;

import app.resources2.common.date.FDate;
import app.resources2.property.PortalProperty;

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

  private final androidx.lifecycle.k_2 viewModel;

  private final SymbolBrokerRxAdapterFactory uiModule;

  private DaggerBrokerComponent(SymbolBrokerRxAdapterFactory uiModuleParam,
      AppComponent appComponentParam, SymbolBrokerView brokerModuleParam, Symbol symbolParam,
      androidx.lifecycle.k_2 viewModelParam, FDate dispatcherParam, FDate uiDispatcherParam,
      ModulePermission permissionParam) {
    this.brokerModule = (SymbolBrokerView) brokerModuleParam;
    this.symbol = (Symbol) symbolParam;
    this.dispatcher = (FDate) dispatcherParam;
    this.uiDispatcher = (FDate) uiDispatcherParam;
    this.permission = (ModulePermission) permissionParam;
    this.appComponent = (AppComponent) appComponentParam;
    this.viewModel = (androidx.lifecycle.k_2) viewModelParam;
    this.uiModule = (SymbolBrokerRxAdapterFactory) uiModuleParam;

  }

  public static SymbolBrokerComponent.SymbolBrokerComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public SymbolBrokerPresenter get() {
    return new SymbolBrokerPresenter((SymbolBrokerView) brokerModule, (Symbol) symbol, (FDate) dispatcher, (FDate) uiDispatcher, (ModulePermission) permission, (PortalProperty) f.a.c_2.a(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), createStore());
  }

  private SymbolBrokerRepository createStore() {
    return BrokerFactory.provideStore(uiModule, viewModel, symbol);
  }

  private static final class Builder implements SymbolBrokerComponent.SymbolBrokerComponentBuilder {
    private AppComponent appComponent;

    private SymbolBrokerView brokerModule;

    private Symbol symbol;

    private androidx.lifecycle.k_2 viewModel;

    private FDate dispatcher;

    private FDate uiDispatcher;

    private ModulePermission permission;

    @Override
    public Object appComponent(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    public Builder setViewModel(androidx.lifecycle.k_2 viewModel) {
      this.viewModel = f.a.c_2.a(viewModel);
      return this;
    }

    @Override
    public SymbolBrokerComponent.SymbolBrokerComponentBuilder withLifecycleOwner(
        androidx.lifecycle.k_2 viewModel) {
      setViewModel(viewModel);
      return this;
    }

    public Builder setDispatcher(FDate dispatcher) {
      this.dispatcher = f.a.c_2.a(dispatcher);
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
    public SymbolBrokerComponent build() {
      f.a.c_2.a(appComponent, AppComponent.class);
      f.a.c_2.a(brokerModule, SymbolBrokerView.class);
      f.a.c_2.a(symbol, Symbol.class);
      f.a.c_2.a(viewModel, androidx.lifecycle.k_2.class);
      f.a.c_2.a(dispatcher, FDate.class);
      f.a.c_2.a(uiDispatcher, FDate.class);
      f.a.c_2.a(permission, ModulePermission.class);
      return new DaggerBrokerComponent(new SymbolBrokerRxAdapterFactory(), appComponent, brokerModule, symbol, viewModel, dispatcher, uiDispatcher, permission);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = f.a.c_2.a(appComponent);
      return this;
    }

    public Builder setBrokerModule(SymbolBrokerView brokerModule) {
      this.brokerModule = f.a.c_2.a(brokerModule);
      return this;
    }

    public Builder setSymbol(Symbol symbol) {
      this.symbol = f.a.c_2.a(symbol);
      return this;
    }

    public Builder setUiDispatcher(FDate uiDispatcher) {
      this.uiDispatcher = f.a.c_2.a(uiDispatcher);
      return this;
    }

    public Builder setPermission(ModulePermission permission) {
      this.permission = f.a.c_2.a(permission);
      return this;
    }
  }
}
