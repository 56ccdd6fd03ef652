/*
 * One category's channel switches and label; a null switch is kept distinct from false.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

data class NotificationPreferences(
    val notificationCategory: NotificationCategory,
    var emailEnabled: Boolean? = null,
    var mobilePushEnabled: Boolean? = null,
    var webNotificationEnabled: Boolean? = null,
    var smsEnabled: Boolean? = null,
    val displayName: String
)
