package com.mirovel.android.tebyatirim.modules.order.chain;

import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;

import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

import app.storage.PreferenceStore;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SettingsDefaultsFactory {
  public static SettingsDefaults provideSettingsDefaults(ChainOrderModule instance,
      PreferenceStore persistentData, OrderTypeRepository orderService) {
    SettingsDefaults provided = instance.provideSettingsDefaults(persistentData, orderService);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
