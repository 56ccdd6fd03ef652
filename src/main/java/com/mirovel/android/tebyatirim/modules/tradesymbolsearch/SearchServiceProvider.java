package com.mirovel.android.tebyatirim.modules.tradesymbolsearch;

import dagger.internal.Preconditions;
import com.mirovel.android.core.modulesportal.symbolsearch.PriorityComparator;
import app.resources2.property.PortalProperty;
import app.resources2.symbol.SymbolProperty;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SearchServiceProvider implements dagger.internal.Factory<TradeSymbolSearchManager> {
  /** Proxies {@link SymbolSearchModule#provideInteractor(PortalProperty, SymbolProperty, TradeSymbolRepository, PriorityComparator)}. */
  public static TradeSymbolSearchManager provideSearchService(
      SymbolSearchModule instance,
      PortalProperty portal,
      SymbolProperty symbolProperty,
      TradeSymbolRepository dataStore,
      PriorityComparator comparator) {
    TradeSymbolSearchManager manager =
        instance.provideInteractor(portal, symbolProperty, dataStore, comparator);
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }

  private final SymbolSearchModule module;

  private final javax.inject.Provider<PortalProperty> portal;

  private final javax.inject.Provider<SymbolProperty> symbolProperty;

  private final javax.inject.Provider<TradeSymbolRepository> dataStore;

  private final javax.inject.Provider<PriorityComparator> comparator;

  public SearchServiceProvider(SymbolSearchModule module, javax.inject.Provider<PortalProperty> portal,
      javax.inject.Provider<SymbolProperty> symbolProperty, javax.inject.Provider<TradeSymbolRepository> dataStore,
      javax.inject.Provider<PriorityComparator> comparator) {
    this.module = module;
    this.portal = portal;
    this.symbolProperty = symbolProperty;
    this.dataStore = dataStore;
    this.comparator = comparator;
  }

  @Override
  public TradeSymbolSearchManager get() {
    return provideSearchService(module, portal.get(), symbolProperty.get(), dataStore.get(), comparator.get());
  }
}
