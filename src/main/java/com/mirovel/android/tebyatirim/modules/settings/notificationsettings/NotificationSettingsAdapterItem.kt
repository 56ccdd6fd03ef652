/*
 * Pairs a row payload with the ViewType that selects its holder.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

data class NotificationSettingsAdapterItem<out T>(
        val item: T,
        val itemViewType: ViewType)
