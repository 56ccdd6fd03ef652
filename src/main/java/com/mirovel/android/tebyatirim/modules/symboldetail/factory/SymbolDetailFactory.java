package com.mirovel.android.tebyatirim.modules.symboldetail.factory;

import androidx.lifecycle.k_2;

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

  private final k_2 lifecycleOwner;

  private SymbolDetailFactory(AppComponent config, SymbolDetailViewModel presenter,
      Symbol symbol, k_2 lifecycleOwner) {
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

    private k_2 lifecycleOwner;

    @Override
    public SymbolDetailProvider.Builder withLifecycleOwner(k_2 lifecycleOwner) {
      this.lifecycleOwner = f.a.c_2.a(lifecycleOwner);
      return this;
    }

    public Builder setConfig(AppComponent config) {
      this.config = f.a.c_2.a(config);
      return this;
    }

    public Builder setPresenter(SymbolDetailViewModel presenter) {
      this.presenter = f.a.c_2.a(presenter);
      return this;
    }

    public Builder setSymbol(Symbol symbol) {
      this.symbol = f.a.c_2.a(symbol);
      return this;
    }

    public Builder setLifecycleOwner(k_2 lifecycleOwner) {
      this.lifecycleOwner = f.a.c_2.a(lifecycleOwner);
      return this;
    }

    @Override
    public SymbolDetailProvider.Builder withSymbol(Symbol symbol) {
      this.symbol = f.a.c_2.a(symbol);
      return this;
    }

    @Override
    public SymbolDetailProvider.Builder withPresenter(SymbolDetailViewModel presenter) {
      this.presenter = f.a.c_2.a(presenter);
      return this;
    }

    @Override
    public Object withConfig(AppComponent config) {
      this.config = f.a.c_2.a(config);
      return this;
    }

    @Override
    public SymbolDetailProvider build() {
      f.a.c_2.a(config, AppComponent.class);
      f.a.c_2.a(presenter, SymbolDetailViewModel.class);
      f.a.c_2.a(symbol, Symbol.class);
      f.a.c_2.a(lifecycleOwner, k_2.class);
      return new SymbolDetailFactory(config, presenter, symbol, lifecycleOwner);
    }
  }
}
