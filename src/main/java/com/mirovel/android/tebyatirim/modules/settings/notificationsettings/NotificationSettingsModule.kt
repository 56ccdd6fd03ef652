/*
 * Dagger module that supplies a notification settings service built from the injected request
 * client; it is unscoped, so each injection gets a new instance.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService
import dagger.Module
import dagger.Provides

@Module
class NotificationSettingsModule {

    @Provides
    fun provideRepository(tebRequestHandler: TebRequestClient) =
        NotificationSettingsService(tebRequestHandler)
}
