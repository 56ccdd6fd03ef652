package com.mirovel.android.tebyatirim.modules.symbolbroker;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;

import app.resources2.common.date.FDate;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerQuoteComponent implements SymbolBrokerPresenterComponent {
  private final SymbolBrokerView2 quoteModule;

  private final Symbol symbol;

  private final FDate dispatcher;

  private final FDate ioDispatcher;

  private final TradeSide dataSource;

  private final androidx.lifecycle.k_2 viewModel;

  private final SymbolBrokerRxAdapterFactory uiModule;

  private DaggerQuoteComponent(SymbolBrokerRxAdapterFactory uiModuleParam,
      AppComponent appComponentParam, SymbolBrokerView2 quoteModuleParam, Symbol symbolParam,
      androidx.lifecycle.k_2 viewModelParam, TradeSide dataSourceParam, FDate dispatcherParam,
      FDate ioDispatcherParam) {
    this.quoteModule = (SymbolBrokerView2) quoteModuleParam;
    this.symbol = (Symbol) symbolParam;
    this.dispatcher = (FDate) dispatcherParam;
    this.ioDispatcher = (FDate) ioDispatcherParam;
    this.dataSource = (TradeSide) dataSourceParam;
    this.viewModel = (androidx.lifecycle.k_2) viewModelParam;
    this.uiModule = (SymbolBrokerRxAdapterFactory) uiModuleParam;

  }

  public static SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public SymbolBrokerPresenter2 get() {
    return new SymbolBrokerPresenter2((SymbolBrokerView2) quoteModule, (Symbol) symbol, (FDate) dispatcher, (FDate) ioDispatcher, (TradeSide) dataSource, createStore());
  }

  private SymbolBrokerRepository createStore() {
    return BrokerFactory.provideStore(uiModule, viewModel, symbol);
  }

  private static final class Builder implements SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder {
    private AppComponent appComponent;

    private SymbolBrokerView2 quoteModule;

    private Symbol symbol;

    private androidx.lifecycle.k_2 viewModel;

    private TradeSide dataSource;

    private FDate dispatcher;

    private FDate ioDispatcher;

    @Override
    public Object appComponent(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setLifecycleOwner(
        androidx.lifecycle.k_2 viewModel) {
      setViewModel(viewModel);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setEndDate(
        FDate dispatcher) {
      setDispatcher(dispatcher);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setStartDate(
        FDate ioDispatcher) {
      setIoDispatcher(ioDispatcher);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setSymbol(
        Symbol symbol) {
      setSymbol5(symbol);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setBuySellType(
        TradeSide dataSource) {
      setDataSource(dataSource);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setViewable(
        SymbolBrokerView2 quoteModule) {
      setQuoteModule(quoteModule);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent build() {
      f.a.c_2.a(appComponent, AppComponent.class);
      f.a.c_2.a(quoteModule, SymbolBrokerView2.class);
      f.a.c_2.a(symbol, Symbol.class);
      f.a.c_2.a(viewModel, androidx.lifecycle.k_2.class);
      f.a.c_2.a(dataSource, TradeSide.class);
      f.a.c_2.a(dispatcher, FDate.class);
      f.a.c_2.a(ioDispatcher, FDate.class);
      return new DaggerQuoteComponent(new SymbolBrokerRxAdapterFactory(), appComponent, quoteModule, symbol, viewModel, dataSource, dispatcher, ioDispatcher);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = f.a.c_2.a(appComponent);
      return this;
    }

    public Builder setQuoteModule(SymbolBrokerView2 quoteModule) {
      this.quoteModule = f.a.c_2.a(quoteModule);
      return this;
    }

    public Builder setSymbol5(Symbol symbol) {
      this.symbol = f.a.c_2.a(symbol);
      return this;
    }

    public Builder setDataSource(TradeSide dataSource) {
      this.dataSource = f.a.c_2.a(dataSource);
      return this;
    }

    public Builder setIoDispatcher(FDate ioDispatcher) {
      this.ioDispatcher = f.a.c_2.a(ioDispatcher);
      return this;
    }

    public Builder setDispatcher(FDate dispatcher) {
      this.dispatcher = f.a.c_2.a(dispatcher);
      return this;
    }

    public Builder setViewModel(androidx.lifecycle.k_2 viewModel) {
      this.viewModel = f.a.c_2.a(viewModel);
      return this;
    }
  }
}
