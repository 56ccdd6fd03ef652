package com.mirovel.android.tebyatirim.modules.order.modify;

import app.storage.PreferenceStore;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SettingsModelProvider {
  public static SettingsDefaults provideSettingsModel(OrderFormFactory settingsModule,
      PreferenceStore preferenceStore, OrderTypeRepository orderTypeRepository) {
    return Preconditions.checkNotNull(settingsModule.createModifySettings(preferenceStore, orderTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
