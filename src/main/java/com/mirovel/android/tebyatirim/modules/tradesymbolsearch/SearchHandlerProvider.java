package com.mirovel.android.tebyatirim.modules.tradesymbolsearch;

import dagger.internal.Preconditions;
import app.resources2.symbol.SymbolProperty;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SearchHandlerProvider implements dagger.internal.Factory<TradeSymbolRepository> {
  public static TradeSymbolRepository provideSearchHandler(
      SymbolSearchModule module, SymbolProperty symbolProperty) {
    TradeSymbolRepository repository = module.provideSymbolListRxAdapter(symbolProperty);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  private final SymbolSearchModule module;

  private final javax.inject.Provider<SymbolProperty> symbolProperty;

  public SearchHandlerProvider(SymbolSearchModule module, javax.inject.Provider<SymbolProperty> symbolProperty) {
    this.module = module;
    this.symbolProperty = symbolProperty;
  }

  @Override
  public TradeSymbolRepository get() {
    return provideSearchHandler(module, symbolProperty.get());
  }
}
