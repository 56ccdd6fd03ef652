package com.mirovel.android.tebyatirim.modules.editchainorder.editstockchainorder;

import app.storage.PreferenceStore;

import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ProvideSettingsPresenterFactory {
  public static SettingsDefaults provideSettingsPresenter(EditStockChainOrderModule instance,
      PreferenceStore prefs, OrderTypeRepository orderService) {
    return Preconditions.checkNotNull(instance.provideSettings(prefs, orderService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
