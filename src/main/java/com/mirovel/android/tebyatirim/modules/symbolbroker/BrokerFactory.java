package com.mirovel.android.tebyatirim.modules.symbolbroker;

import com.mirovel.android.core.configuration.model.Symbol;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BrokerFactory implements dagger.internal.Factory<SymbolBrokerRepository> {
  private final SymbolBrokerRxAdapterFactory module;

  private final javax.inject.Provider<androidx.lifecycle.LifecycleOwner> viewModelProvider;

  private final javax.inject.Provider<Symbol> symbolProvider;

  public BrokerFactory(SymbolBrokerRxAdapterFactory module,
      javax.inject.Provider<androidx.lifecycle.LifecycleOwner> viewModelProvider,
      javax.inject.Provider<Symbol> symbolProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.symbolProvider = symbolProvider;
  }

  @Override
  public SymbolBrokerRepository get() {
    return provideStore(module, viewModelProvider.get(), symbolProvider.get());
  }

  public static SymbolBrokerRepository provideStore(
      SymbolBrokerRxAdapterFactory rxAdapterFactory, androidx.lifecycle.LifecycleOwner viewModel, Symbol symbol) {
    return Preconditions.checkNotNull(rxAdapterFactory.createRxAdapter(viewModel, symbol), "Cannot return null from a non-@Nullable @Provides method");
  }
}
