package com.mirovel.android.tebyatirim.modules.symboldetail.factory;

import androidx.lifecycle.LifecycleOwner;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.tebyatirim.config.AppComponent;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SymbolDetailFactory implements SymbolDetailProvider {
  private final SymbolDetailViewModel presenter;

  private final Symbol symbol;

  private final LifecycleOwner lifecycleOwner;

  private SymbolDetailFactory(AppComponent config, SymbolDetailViewModel presenter,
      Symbol symbol, LifecycleOwner lifecycleOwner) {
    this.presenter = presenter;
    this.symbol = symbol;
    this.lifecycleOwner = lifecycleOwner;
  }

  public static SymbolDetailProvider.Builder newBuilder() {
    return new Builder();
  }

  @Override
  public SymbolDetailPresenter get() {
    return new SymbolDetailPresenter(presenter, symbol, lifecycleOwner);
  }

  private static final class Builder implements SymbolDetailProvider.Builder {
    private AppComponent config;

    private SymbolDetailViewModel presenter;

    private Symbol symbol;

    private LifecycleOwner lifecycleOwner;

    @Override
    public SymbolDetailProvider.Builder withLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    public Builder setConfig(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    public Builder setPresenter(SymbolDetailViewModel presenter) {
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
    public SymbolDetailProvider.Builder withSymbol(Symbol symbol) {
      this.symbol = Preconditions.checkNotNull(symbol);
      return this;
    }

    @Override
    public SymbolDetailProvider.Builder withPresenter(SymbolDetailViewModel presenter) {
      this.presenter = Preconditions.checkNotNull(presenter);
      return this;
    }

    @Override
    public Object withConfig(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public SymbolDetailProvider build() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(presenter, SymbolDetailViewModel.class);
      Preconditions.checkBuilderRequirement(symbol, Symbol.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new SymbolDetailFactory(config, presenter, symbol, lifecycleOwner);
    }
  }
}
