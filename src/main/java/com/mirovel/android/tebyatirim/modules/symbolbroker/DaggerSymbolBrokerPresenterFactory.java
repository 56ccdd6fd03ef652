package com.mirovel.android.tebyatirim.modules.symbolbroker;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;

import app.resources2.property.PortalProperty;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerOrderComponent implements SymbolBrokerPresenterFactory {
  private final SymbolBrokerDateView orderModule;

  private final ModulePermission permission;

  private final AppComponent appComponent;

  private final Symbol symbol;

  private DaggerOrderComponent(AppComponent appComponentParam, SymbolBrokerDateView orderModuleParam,
      Symbol setSymbol4Param, ModulePermission permissionParam) {
    this.orderModule = orderModuleParam;
    this.permission = permissionParam;
    this.appComponent = appComponentParam;
    this.symbol = setSymbol4Param;

  }

  public static SymbolBrokerPresenterFactory.Builder builder() {
    return new Builder();
  }

  @Override
  public SymbolBrokerDatePresenter get() {
    return new SymbolBrokerDatePresenter(orderModule, permission, Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), symbol);
  }

  private static final class Builder implements SymbolBrokerPresenterFactory.Builder {
    private AppComponent appComponent;

    private SymbolBrokerDateView orderModule;

    private Symbol symbol;

    private ModulePermission permission;

    @Override
    public SymbolBrokerPresenterFactory.Builder convert(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public SymbolBrokerPresenterFactory.Builder setModulePermission(ModulePermission permission) {
      setPermission(permission);
      return this;
    }

    @Override
    public SymbolBrokerPresenterFactory.Builder setSymbol(Symbol symbol) {
      setSymbol4(symbol);
      return this;
    }

    @Override
    public SymbolBrokerPresenterFactory.Builder setViewable(SymbolBrokerDateView orderModule) {
      setOrderModule(orderModule);
      return this;
    }

    @Override
    public SymbolBrokerPresenterFactory getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(orderModule, SymbolBrokerDateView.class);
      Preconditions.checkBuilderRequirement(symbol, Symbol.class);
      Preconditions.checkBuilderRequirement(permission, ModulePermission.class);
      return new DaggerOrderComponent(appComponent, orderModule, symbol, permission);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setOrderModule(SymbolBrokerDateView orderModule) {
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }

    public Builder setSymbol4(Symbol symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    public Builder setPermission(ModulePermission permission) {
      this.permission = Preconditions.checkNotNull(permission);
      return this;
    }
  }
}
