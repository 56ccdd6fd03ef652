package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import com.mirovel.android.tebyatirim.config.Converter

/**
 * Supplies the presenter. The builder takes the view through setViewable.
 */
interface NotificationSettingsComponent2 {

    fun get(): NotificationSettingsPresenter2


    interface Builder : Converter<Builder, NotificationSettingsComponent2> {
        fun setViewable(viewable: NotificationSettingsView2): Builder
    }
}
