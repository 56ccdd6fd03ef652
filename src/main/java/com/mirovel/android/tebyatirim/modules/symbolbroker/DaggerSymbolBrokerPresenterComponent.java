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
public final class DaggerSymbolBrokerPresenterComponent implements SymbolBrokerPresenterComponent {
  private final SymbolBrokerTabView view;

  private final Symbol symbol;

  private final FDate endDate;

  private final FDate startDate;

  private final TradeSide side;

  private final androidx.lifecycle.LifecycleOwner lifecycleOwner;

  private final SymbolBrokerRxAdapterFactory adapterFactory;

  private DaggerSymbolBrokerPresenterComponent(SymbolBrokerRxAdapterFactory adapterFactoryParam,
      AppComponent appComponentParam, SymbolBrokerTabView viewParam, Symbol symbolParam,
      androidx.lifecycle.LifecycleOwner lifecycleOwnerParam, TradeSide sideParam, FDate endDateParam,
      FDate startDateParam) {
    this.view = viewParam;
    this.symbol = symbolParam;
    this.endDate = endDateParam;
    this.startDate = startDateParam;
    this.side = sideParam;
    this.lifecycleOwner = lifecycleOwnerParam;
    this.adapterFactory = adapterFactoryParam;

  }

  public static SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public SymbolBrokerTabPresenter get() {
    return new SymbolBrokerTabPresenter(view, symbol, startDate, endDate, side, createStore());
  }

  private SymbolBrokerRepository createStore() {
    return BrokerFactory.provideStore(adapterFactory, lifecycleOwner, symbol);
  }

  private static final class Builder implements SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder {
    private AppComponent appComponent;

    private SymbolBrokerTabView view;

    private Symbol symbol;

    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    private TradeSide side;

    private FDate endDate;

    private FDate startDate;

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder convert(AppComponent appComponent) {
      setAppComponent(appComponent);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setLifecycleOwner(
        androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      lifecycleOwner(lifecycleOwner);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setEndDate(
        FDate endDate) {
      endDate(endDate);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setStartDate(
        FDate startDate) {
      startDate(startDate);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setSymbol(
        Symbol symbol) {
      symbol(symbol);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setBuySellType(
        TradeSide side) {
      side(side);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent.SymbolBrokerPresenterComponentBuilder setViewable(
        SymbolBrokerTabView view) {
      view(view);
      return this;
    }

    @Override
    public SymbolBrokerPresenterComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, SymbolBrokerTabView.class);
      Preconditions.checkBuilderRequirement(symbol, Symbol.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, androidx.lifecycle.LifecycleOwner.class);
      Preconditions.checkBuilderRequirement(side, TradeSide.class);
      Preconditions.checkBuilderRequirement(endDate, FDate.class);
      Preconditions.checkBuilderRequirement(startDate, FDate.class);
      return new DaggerSymbolBrokerPresenterComponent(new SymbolBrokerRxAdapterFactory(), appComponent, view, symbol, lifecycleOwner, side, endDate, startDate);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder view(SymbolBrokerTabView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder symbol(Symbol symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    public Builder side(TradeSide side) {
      this.side = Preconditions.checkNotNull(side);
      return this;
    }

    public Builder startDate(FDate startDate) {
      this.startDate = Preconditions.checkNotNull(startDate);
      return this;
    }

    public Builder endDate(FDate endDate) {
      this.endDate = Preconditions.checkNotNull(endDate);
      return this;
    }

    public Builder lifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }
  }
}
