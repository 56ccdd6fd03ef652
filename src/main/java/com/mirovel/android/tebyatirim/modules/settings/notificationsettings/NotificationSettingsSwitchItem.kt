/*
 * Pairs a notification channel with a nullable enabled flag and gives the pair value equality, so
 * two items are equal only when both the channel and the flag match, with null counting as its own
 * state.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationChannel

class NotificationSettingsSwitchItem(val notificationType: NotificationChannel, val isEnabled: Boolean?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NotificationSettingsSwitchItem) return false

        return notificationType == other.notificationType && isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        var result = notificationType.hashCode()
        // A null flag adds 0, so the hash is 31 times the channel hash plus the flag's hash.
        result = 31 * result + (isEnabled?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NotificationSettingsSwitchItem(notificationType=$notificationType, isEnabled=$isEnabled)"
    }


}
