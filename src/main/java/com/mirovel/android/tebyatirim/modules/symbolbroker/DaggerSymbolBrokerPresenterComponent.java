package com.mirovel.android.tebyatirim.modules.symbolbroker;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;

import app.resources2.common.date.FDate;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerQuoteComponent implements SymbolBrokerPresenterComponent {
  private final SymbolBrokerTabView quoteModule;

  private final Symbol symbol;

  private final FDate dispatcher;

  private final FDate ioDispatcher;

  private final TradeSide dataSource;

  private final androidx.lifecycle.LifecycleOwner viewModel;

  private final SymbolBrokerRxAdapterFactory uiModule;

  private DaggerQuoteComponent(SymbolBrokerRxAdapterFactory uiModuleParam,
      AppComponent appComponentParam, SymbolBrokerTabView quoteModuleParam, Symbol symbolParam,
      androidx.lifecycle.LifecycleOwner viewModelParam, TradeSide dataSourceParam, FDate dispatcherParam,
      FDate ioDispatcherParam) {
    this.quoteModule = quoteModuleParam;
    this.symbol = symbolParam;
    this.dispatcher = dispatcherParam;
    this.ioDispatcher = ioDispatcherParam;
    this.dataSource = dataSourceParam;
    this.viewModel = viewModelParam;
    this.uiModule = uiModuleParam;

  }

  public static SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public SymbolBrokerTabPresenter get() {
    return new SymbolBrokerTabPresenter(quoteModule, symbol, ioDispatcher, dispatcher, dataSource, createStore());
  }

  private SymbolBrokerRepository createStore() {
    return BrokerFactory.provideStore(uiModule, viewModel, symbol);
  }

  private static final class Builder implements SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder {
    private AppComponent appComponent;

    private SymbolBrokerTabView quoteModule;

    private Symbol symbol;

    private androidx.lifecycle.LifecycleOwner viewModel;

    private TradeSide dataSource;

    private FDate dispatcher;

    private FDate ioDispatcher;

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder convert(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setLifecycleOwner(
        androidx.lifecycle.LifecycleOwner viewModel) {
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
        SymbolBrokerTabView quoteModule) {
      setQuoteModule(quoteModule);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(quoteModule, SymbolBrokerTabView.class);
      Preconditions.checkBuilderRequirement(symbol, Symbol.class);
      Preconditions.checkBuilderRequirement(viewModel, androidx.lifecycle.LifecycleOwner.class);
      Preconditions.checkBuilderRequirement(dataSource, TradeSide.class);
      Preconditions.checkBuilderRequirement(dispatcher, FDate.class);
      Preconditions.checkBuilderRequirement(ioDispatcher, FDate.class);
      return new DaggerQuoteComponent(new SymbolBrokerRxAdapterFactory(), appComponent, quoteModule, symbol, viewModel, dataSource, dispatcher, ioDispatcher);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setQuoteModule(SymbolBrokerTabView quoteModule) {
      this.quoteModule = Preconditions.checkNotNull(quoteModule);
      return this;
    }

    public Builder setSymbol5(Symbol symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    public Builder setDataSource(TradeSide dataSource) {
      this.dataSource = Preconditions.checkNotNull(dataSource);
      return this;
    }

    public Builder setIoDispatcher(FDate ioDispatcher) {
      this.ioDispatcher = Preconditions.checkNotNull(ioDispatcher);
      return this;
    }

    public Builder setDispatcher(FDate dispatcher) {
      this.dispatcher = Preconditions.checkNotNull(dispatcher);
      return this;
    }

    public Builder setViewModel(androidx.lifecycle.LifecycleOwner viewModel) {
      this.viewModel = Preconditions.checkNotNull(viewModel);
      return this;
    }
  }
}
