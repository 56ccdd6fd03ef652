package com.mirovel.android.core.notifications.fcm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the activity a tapped push notification opens: it removes that notification (intent
 * extra [EXTRAS_NOTIFICATION_ID]) from the status bar when the activity is created or re-opened.
 */
abstract class BaseFcmActivity : AppCompatActivity() {

    companion object {
        const val EXTRAS_NOTIFICATION_ID = "EXTRAS_NOTIFICATION_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cancelTappedNotification(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        cancelTappedNotification(intent)
    }

    private fun cancelTappedNotification(intent: Intent?) {
        val id = intent?.getIntExtra(EXTRAS_NOTIFICATION_ID, -1) ?: -1
        if (id != -1) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(id)
        }
    }
}
