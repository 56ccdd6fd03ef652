package com.mirovel.android.tebyatirim.modules.mypagefilter;

import app.storage.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class FilterSelectorFactory {
  public static MyPageFilterStore provideSelector(MyPageFilterStoreFactory instance,
      PreferenceStore preferenceStore) {
    return Preconditions.checkNotNull(instance.createStore(preferenceStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
