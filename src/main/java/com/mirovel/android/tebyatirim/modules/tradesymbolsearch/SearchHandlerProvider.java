package com.mirovel.android.tebyatirim.modules.tradesymbolsearch;

import app.resources2.symbol.SymbolProperty;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SearchHandlerProvider implements f.a.b<TradeSymbolRepository> {
  public static TradeSymbolRepository provideSearchHandler(
      SymbolSearchModule module, SymbolProperty symbolProperty) {
    TradeSymbolRepository repository = module.provideSymbolListRxAdapter(symbolProperty);
    f.a.c_2.a(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
