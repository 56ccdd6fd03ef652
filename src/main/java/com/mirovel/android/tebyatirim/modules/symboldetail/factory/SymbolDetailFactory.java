package com.mirovel.android.tebyatirim.modules.symboldetail.factory;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;

import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SymbolDetailFactory implements FinancialRatesComponent {
  private final FinancialRatesView presenter;

  private final Symbol symbol;

  private final LifecycleOwner lifecycleOwner;

  private SymbolDetailFactory(AppComponent config, FinancialRatesView presenter,
      Symbol symbol, LifecycleOwner lifecycleOwner) {
    this.presenter = presenter;
    this.symbol = symbol;
    this.lifecycleOwner = lifecycleOwner;
  }

  public static FinancialRatesComponent.Builder newBuilder() {
    return new Builder();
  }

  @Override
  public FinancialRatesPresenter get() {
    return new FinancialRatesPresenter(presenter, symbol, lifecycleOwner);
  }

  private static final class Builder implements FinancialRatesComponent.Builder {
    private AppComponent config;

    private FinancialRatesView presenter;

    private Symbol symbol;

    private LifecycleOwner lifecycleOwner;

    @Override
    public FinancialRatesComponent.Builder lifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    public Builder setConfig(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    public Builder setPresenter(FinancialRatesView presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    public Builder setSymbol(Symbol symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public FinancialRatesComponent.Builder symbol(Symbol symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    @Override
    public FinancialRatesComponent.Builder view(FinancialRatesView presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    @Override
    public FinancialRatesComponent.Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public FinancialRatesComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(presenter, FinancialRatesView.class);
      Preconditions.checkBuilderRequirement(symbol, Symbol.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new SymbolDetailFactory(config, presenter, symbol, lifecycleOwner);
    }
  }
}
