package com.mirovel.android.core.notifications.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Push notification set-up of the app: keeps the [MirovelNotificationPreferences], creates the
 * notification channel and registers the app's [FcmMessagingService] for push messages and new
 * push tokens (see [FcmMessagingService.ACTION_MESSAGE] and [FcmMessagingService.ACTION_NEW_TOKEN]).
 */
object FcmNotifications {
    @Volatile
    private var preferences: MirovelNotificationPreferences? = null

    @JvmStatic
    fun init(context: Context, preferences: MirovelNotificationPreferences) {
        val appContext = context.applicationContext ?: context
        this.preferences?.getMessageReceiver()?.let { old ->
            try {
                appContext.unregisterReceiver(old)
            } catch (e: IllegalArgumentException) {
                // was not registered
            }
        }
        this.preferences = preferences

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name = preferences.getTitle().ifEmpty { preferences.getChannelId() }
            manager.createNotificationChannel(
                NotificationChannel(preferences.getChannelId(), name, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        preferences.getMessageReceiver()?.let { receiver ->
            val filter = IntentFilter().apply {
                addAction(FcmMessagingService.messageAction(appContext))
                addAction(FcmMessagingService.newTokenAction(appContext))
            }
            if (Build.VERSION.SDK_INT >= 33) {
                appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                // Before 33 a receiver is exported unless a permission that only this app holds guards it.
                appContext.registerReceiver(receiver, filter, appContext.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
            }
        }
    }

    @JvmStatic
    val isInitialized: Boolean
        get() = preferences != null

    @JvmStatic
    fun getPreferences(): MirovelNotificationPreferences =
        preferences ?: throw IllegalStateException("FcmNotifications.init has not been called")
}
