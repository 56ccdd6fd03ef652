/*
 * Each channel pairs a display label with the key used in category preference JSON.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

enum class NotificationChannel(val displayName: String, val jsonKey: String) {
    MOBILE("Mobil Bildirim", "MobilePush"),
    WEB("Web Bildirimi", "WebNotification"),
    SMS("SMS", "SMS"),
    MAIL("Eposta", "Mail")
}
