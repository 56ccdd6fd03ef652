package com.mirovel.android.core.notifications.fcm

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Base of the app's push receiver. A push message arrives as a broadcast of [messageAction] whose
 * extras are the message data; it is handed on as an intent with [EXTRAS_TITLE], [EXTRAS_MESSAGE]
 * and the other data keys in [EXTRAS_ADDITIONAL_BUNDLE]. A data key "action" (with "key") is
 * reported through [handleAction] first. A new push token arrives as [newTokenAction] with
 * [EXTRA_TOKEN].
 */
abstract class FcmMessagingService : BroadcastReceiver() {

    companion object {
        const val EXTRAS_TITLE = "EXTRAS_TITLE"
        const val EXTRAS_MESSAGE = "EXTRAS_MESSAGE"
        const val EXTRAS_ADDITIONAL_BUNDLE = "EXTRAS_ADDITIONAL_BUNDLE"
        const val EXTRA_TOKEN = "token"
        const val DATA_TITLE = "title"
        const val DATA_MESSAGE = "message"
        const val DATA_ACTION = "action"
        const val DATA_KEY = "key"

        @JvmStatic
        fun messageAction(context: Context) = context.packageName + ".PUSH_MESSAGE"

        @JvmStatic
        fun newTokenAction(context: Context) = context.packageName + ".PUSH_NEW_TOKEN"
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            newTokenAction(context) -> intent.getStringExtra(EXTRA_TOKEN)?.let { onNewToken(it) }
            messageAction(context) -> {
                val data = intent.extras ?: Bundle()
                val action = data.getString(DATA_ACTION)
                if (!action.isNullOrEmpty()) handleAction(action, data.getString(DATA_KEY).orEmpty())
                onNotificationReceived(context, toNotificationIntent(data))
            }
        }
    }

    private fun toNotificationIntent(data: Bundle): Intent {
        val additional = Bundle(data).apply {
            remove(DATA_TITLE)
            remove(DATA_MESSAGE)
        }
        return Intent().apply {
            putExtra(EXTRAS_TITLE, data.getString(DATA_TITLE).orEmpty())
            putExtra(EXTRAS_MESSAGE, data.getString(DATA_MESSAGE).orEmpty())
            if (!additional.isEmpty) putExtra(EXTRAS_ADDITIONAL_BUNDLE, additional)
        }
    }

    /** The notification channel the app posts pushes on. */
    fun getChannelId(context: Context): String =
        if (FcmNotifications.isInitialized) FcmNotifications.getPreferences().getChannelId()
        else MirovelNotificationPreferences.DEFAULT_CHANNEL_ID

    /** A server command carried by a push; [key] is its argument. */
    open fun handleAction(action: String, key: String) {}

    /** The device got a new push token. */
    abstract fun onNewToken(token: String)

    /** The intent opened when a symbol notification is tapped. */
    abstract fun createContentIntent(context: Context, symbolCode: String?, message: String?): PendingIntent

    /** A push message arrived; [intent] holds its title, message and additional data. */
    open fun onNotificationReceived(context: Context?, intent: Intent?) {}
}
