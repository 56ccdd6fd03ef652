/*
 * Declares how the notification settings presenter is obtained: a Builder takes the category,
 * view, toolbar title and item list through chained setters, and the finished component returns
 * the presenter from get.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import com.mirovel.android.tebyatirim.config.Converter
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationCategory

interface NotificationSettingsComponent {

    fun get(): NotificationSettingsPresenter

    interface Builder : Converter<Builder, NotificationSettingsComponent> {
        fun setCategory(category: NotificationCategory): Builder
        fun setView(view: NotificationSettingsView): Builder
        fun setToolbarTitle(toolbarTitle:String): Builder
        fun setItemList(itemList: List<NotificationSettingsDetailAdapterItem>): Builder
    }

}
