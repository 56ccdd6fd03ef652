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
public final class DaggerSymbolBrokerPresenterFactory implements SymbolBrokerPresenterFactory {
  private final SymbolBrokerDateView view;

  private final ModulePermission permission;

  private final AppComponent appComponent;

  private final Symbol symbol;

  private DaggerSymbolBrokerPresenterFactory(AppComponent appComponentParam, SymbolBrokerDateView viewParam,
      Symbol symbolParam, ModulePermission permissionParam) {
    this.view = viewParam;
    this.permission = permissionParam;
    this.appComponent = appComponentParam;
    this.symbol = symbolParam;

  }

  public static SymbolBrokerPresenterFactory.Builder builder() {
    return new Builder();
  }

  @Override
  public SymbolBrokerDatePresenter get() {
    return new SymbolBrokerDatePresenter(view, permission, Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), symbol);
  }

  private static final class Builder implements SymbolBrokerPresenterFactory.Builder {
    private AppComponent appComponent;

    private SymbolBrokerDateView view;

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
      symbol(symbol);
      return this;
    }

    @Override
    public SymbolBrokerPresenterFactory.Builder setViewable(SymbolBrokerDateView view) {
      setView(view);
      return this;
    }

    @Override
    public SymbolBrokerPresenterFactory getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, SymbolBrokerDateView.class);
      Preconditions.checkBuilderRequirement(symbol, Symbol.class);
      Preconditions.checkBuilderRequirement(permission, ModulePermission.class);
      return new DaggerSymbolBrokerPresenterFactory(appComponent, view, symbol, permission);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setView(SymbolBrokerDateView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder symbol(Symbol symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    public Builder setPermission(ModulePermission permission) {
      this.permission = Preconditions.checkNotNull(permission);
      return this;
    }
  }
}
