package com.mirovel.android.core.notifications.fcm

import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * How push notifications look and who receives them: icons and colour are resource ids, [title]
 * is the default notification title, [senderId] the push sender of the app.
 */
class MirovelNotificationPreferences private constructor(val context: Context) {

    private var smallIcon = 0
    private var largeIcon = 0
    private var color = 0
    private var priority = NotificationCompat.PRIORITY_DEFAULT
    private var title = ""
    private var senderId = ""
    private var channelId = DEFAULT_CHANNEL_ID
    private var messageReceiver: FcmMessagingService? = null

    companion object {
        const val DEFAULT_CHANNEL_ID = "default"

        @JvmStatic
        fun create(context: Context) = MirovelNotificationPreferences(context.applicationContext ?: context)
    }

    fun setSmallIcon(resId: Int) = apply { smallIcon = resId }

    fun getSmallIcon(): Int = smallIcon

    fun setLargeIcon(resId: Int) = apply { largeIcon = resId }

    fun getLargeIcon(): Int = largeIcon

    /** A colour resource id (not a colour value). */
    fun setColor(colorRes: Int) = apply { color = colorRes }

    fun getColor(): Int = color

    fun setPriority(priority: Int) = apply { this.priority = priority }

    fun getPriority(): Int = priority

    fun setTitle(title: String) = apply { this.title = title }

    fun getTitle(): String = title

    fun setSenderId(senderId: String) = apply { this.senderId = senderId }

    fun getSenderId(): String = senderId

    fun setChannelId(channelId: String) = apply { this.channelId = channelId }

    fun getChannelId(): String = channelId

    /** The receiver that turns push messages into notifications. */
    fun setMessageReceiver(receiver: FcmMessagingService) = apply { messageReceiver = receiver }

    fun getMessageReceiver(): FcmMessagingService? = messageReceiver
}
