package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders;

import app.storage.PreferenceStore;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class SettingsProvidesFactory {
    public static SettingsDefaults provideOrderSettings(ViopDailyOrdersModule instance,
            PreferenceStore appData, OrderTypeRepository orderService) {
        return Preconditions.checkNotNull(instance.provideTradeOptionsHelper(appData, orderService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
