package com.mirovel.android.tebyatirim.modules.order.modify.viopconditionordermodify;

import app.storage.PreferenceStore;

import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;

import java.util.Objects;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ViopConditionSettingsFactory {
  public static SettingsDefaults provideSettingsRepository(ViopConditionOrderModifyModule instance,
      PreferenceStore persistentData, OrderTypeRepository orderTypeRepository) {
    return Objects.requireNonNull(instance.createTradeOptionsHelper(persistentData, orderTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
