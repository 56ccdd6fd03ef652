package com.mirovel.android.tebyatirim.modules.order;

import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.storage.PreferenceStore;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsProviderFactory implements Factory<SettingsDefaults> {
  private final OrderModule componentModule;

  private final Provider<PreferenceStore> preferenceStore;

  private final Provider<OrderTypeRepository> orderTypeRepository;

  public SettingsProviderFactory(OrderModule componentModule,
      Provider<PreferenceStore> preferenceStore,
      Provider<OrderTypeRepository> orderTypeRepository) {
    this.componentModule = componentModule;
    this.preferenceStore = preferenceStore;
    this.orderTypeRepository = orderTypeRepository;
  }

  @Override
  public SettingsDefaults get() {
    return provide(componentModule, preferenceStore.get(), orderTypeRepository.get());
  }

  public static SettingsDefaults provide(OrderModule instance,
      PreferenceStore preferenceStore, OrderTypeRepository orderTypeRepository) {
    return Preconditions.checkNotNull(instance.provideSettingsRepository(preferenceStore, orderTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
