package com.mirovel.android.tebyatirim.modules.symboldetail;

import androidx.lifecycle.LifecycleOwner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class PageModelFactory implements Factory<SymbolDetailRxAdapter> {
  private final SymbolDetailModule module;

  private final Provider<LifecycleOwner> lifecycleProvider;

  public PageModelFactory(SymbolDetailModule module, Provider<LifecycleOwner> lifecycleProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public SymbolDetailRxAdapter get() {
    return provideRxAdapter(module, lifecycleProvider.get());
  }

  public static SymbolDetailRxAdapter provideRxAdapter(SymbolDetailModule instance,
      LifecycleOwner lifecycle) {
    return Preconditions.checkNotNull(instance.provideRxAdapter(lifecycle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
