/*
 * Yields a NotificationSettingsListPresenter; its Builder is given the screen's view through
 * setViewable.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import com.mirovel.android.tebyatirim.config.Converter

interface NotificationSettingsListComponent {

    fun get(): NotificationSettingsListPresenter


    interface Builder : Converter<Builder, NotificationSettingsListComponent> {
        fun setViewable(viewable: NotificationSettingsListView): Builder
    }
}
