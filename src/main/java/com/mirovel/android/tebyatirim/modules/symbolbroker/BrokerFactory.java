package com.mirovel.android.tebyatirim.modules.symbolbroker;

import com.mirovel.android.core.configuration.model.Symbol;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BrokerFactory implements dagger.internal.Factory<SymbolBrokerRepository> {
  public static SymbolBrokerRepository provideStore(
      SymbolBrokerRxAdapterFactory rxAdapterFactory, androidx.lifecycle.LifecycleOwner viewModel, Symbol symbol) {
    return Preconditions.checkNotNull(rxAdapterFactory.createRxAdapter(viewModel, symbol), "Cannot return null from a non-@Nullable @Provides method");
  }
}
