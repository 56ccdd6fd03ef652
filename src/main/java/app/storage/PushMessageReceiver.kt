/*
 * Turns incoming FCM push messages into system notifications and keeps the push token up to date.
 * onNotificationReceived routes each intent: one that carries an additional bundle goes to
 * showBundleNotification, and any other goes to showMessageNotification. Both paths get the shared
 * look from buildNotification, which also sets a default tap target. The bundle path then replaces
 * that tap target one or more times, depending on which payload keys are present. onNewToken
 * stores a refreshed token only for a valid device id, and handleAction hands its key to
 * PushTokenStore.
 */
package app.storage

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.resources2.MirovelCore
import app.resources2.data.remote.push.PushTokenStore
import app.resources2.logging.Logger
import app.resources2.util.text.SessionChecks
import com.mirovel.android.core.notifications.fcm.FcmMessagingService
import com.mirovel.android.core.notifications.fcm.FcmNotifications
import com.mirovel.android.tebyatirim.modules.main.MainActivity
import com.mirovel.android.tebyatirim.modules.main.MainSection
import com.mirovel.android.tebyatirim.modules.pushnavigate.PushNavigateActivity
import com.mirovel.android.tebyatirim.modules.symboldetail.SymbolDetailActivity
import java.util.Random

class PushMessageReceiver : FcmMessagingService() {
    private fun showMessageNotification(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        // A missing or empty message ends the method without posting anything, so a title-only
        // push on this path is dropped.
        val message = intent.getStringExtra("EXTRAS_MESSAGE")?.takeIf { it.isNotEmpty() } ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The title is left empty here, so the plain path shows only the message text.
        val notificationBuilder = buildNotification(context, "", message).apply {
            setAutoCancel(true)
        }
        // The id is the message hash plus a random 0..999. Two pushes with the same text therefore
        // usually get separate notifications instead of the second replacing the first, though the
        // ids can still collide.
        manager.notify(message.hashCode() + Random().nextInt(1000), notificationBuilder.build())
    }

    override fun handleAction(action: String, key: String) {
        // The action argument is ignored and only the key is persisted.
        PushTokenStore.getInstance().save(key)
    }

    override fun onNewToken(token: String) {
        val deviceId = MirovelCore.user().getDeviceId()
        // A token that arrives before the device id passes the session check is not stored here.
        if (SessionChecks.isValid(deviceId)) {
            MirovelCore.user().setPushToken(token)
        }
    }

    override fun createContentIntent(context: Context, symbolCode: String?, message: String?): PendingIntent {
        // Falls back from the message hash to the symbol hash and then to 0, and adds a random
        // 0..999. With both values null the id lands in 0..999.
        val notificationId: Int = (message?.hashCode() ?: symbolCode?.hashCode() ?: 0) + Random().nextInt(1000)
        val intent = Intent(context, SymbolDetailActivity::class.java)
            .putExtra("EXTRAS_NOTIFICATION_ID", notificationId)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // A random action makes this intent differ under Intent.filterEquals, which
                // ignores extras. Without it, PendingIntents for different symbols could match an
                // existing one and carry the wrong symbol code.
                action = "" + Math.random()
                putExtra("EXTRAS_SYMBOL_CODE", symbolCode)
            }
        // The request code matches the extra id, and FLAG_ONE_SHOT lets the PendingIntent fire
        // only once.
        return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT)
    }

    private fun buildNotification(context: Context, title: String?, message: String): NotificationCompat.Builder {
        var builder = NotificationCompat.Builder(context, getChannelId(context)).apply {
            // Icon and large-icon ids are applied only when the preference holds a positive
            // resource id, so a zero value leaves them unset.
            if (FcmNotifications.getPreferences().getSmallIcon() > 0) setSmallIcon(FcmNotifications.getPreferences().getSmallIcon())
            if (FcmNotifications.getPreferences().getLargeIcon() > 0) setLargeIcon(BitmapFactory.decodeResource(context.resources, FcmNotifications.getPreferences().getLargeIcon()))
            setPriority(FcmNotifications.getPreferences().getPriority())
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setContentTitle(title)
            setContentText(message)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            // The preference value is treated as a color resource id, not as a color value.
            setColor(context.resources.getColor(FcmNotifications.getPreferences().getColor()))
            // The light blinks 500 ms on and 500 ms off.
            setLights(0xFFFFFF00.toInt(), 500, 500)
            // In a vibration pattern the first value is a delay, so the device waits 1000 ms and
            // then vibrates for 500 ms.
            setVibrate(longArrayOf(1000, 500))
            setAutoCancel(true)
        }

        // This request code is the bare message hash with no random part, unlike the ids used in
        // the callers.
        var notificationId = message.hashCode()
        val mainFActivity = MainActivity
            .createIntent(context, MainSection.CARD_LIST, true)
            .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
        // Default tap target is the main card list, which showBundleNotification overwrites later.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, mainFActivity, PendingIntent.FLAG_ONE_SHOT))

        return builder
    }

    override fun onNotificationReceived(context: Context?, intent: Intent?) {
        // The base class handles the message before this method picks a notification path.
        super.onNotificationReceived(context, intent)

        // The presence of the additional bundle alone picks the path. The title and message extras
        // serve only as fallbacks for the bundle's own fields.
        if (intent?.getBundleExtra("EXTRAS_ADDITIONAL_BUNDLE") != null) {
            val bundle = intent.getBundleExtra("EXTRAS_ADDITIONAL_BUNDLE")
            bundle?.let { showBundleNotification(context, it, intent.getStringExtra("EXTRAS_TITLE") ?: "", intent.getStringExtra("EXTRAS_MESSAGE")) }
        } else {
            showMessageNotification(context, intent)
        }
    }

    private fun showBundleNotification(context: Context?, bundle: Bundle, defaultTitle: String, defaultMessage: String?) {
        if (context == null) {
            return
        }
        // A missing or empty bundle title falls back to the title extra, which may itself be
        // empty.
        val title = bundle.getString("title", "")?.takeIf { it.isNotEmpty() } ?: defaultTitle

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fallback applies only when "body" is absent. An empty body string is kept and still
        // posted.
        val message = bundle.getString("body", defaultMessage ?: "")

        val notificationBuilder = buildNotification(context, title, message).also {
            it.setAutoCancel(true)
        }
        // This id is used both for notify and as the extra handed to the opened screen, so that
        // screen can refer to this notification.
        val notificationId = message.hashCode() + Random().nextInt(1000)
        val mainFActivity = MainActivity.createIntent(context).apply {
            putExtra("EXTRAS_NOTIFICATION_ID", notificationId)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // Equals twice the message hash plus the random part, and it wraps on Int overflow.
        val requestCode = message.hashCode() + notificationId
        // This MainActivity intent replaces the card-list default and stays in place only if no
        // key below matches.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, requestCode, mainFActivity, PendingIntent.FLAG_ONE_SHOT))
        // The payload keys pick the screen the notification opens
        if (bundle.containsKey("reportId")) {
            // The branches are checked in a fixed order: reportId, gunlukIslemHisse or
            // executedOrder, gunlukIslemVIOP, hedef, karZarar, open, and then closePrices. The
            // first match wins when a payload carries several keys. A null reportId value is
            // passed on as an empty string.
            var id = PushNavigateActivity
                .createIntent(context, bundle.getString("reportId") ?: "", true)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    action = "" + Math.random()
                    putExtra("EXTRAS_NOTIFICATION_ID", notificationId)
                }

            // The request code is the intent's hash plus a random 0..99. Together with the random
            // action, this keeps each tap target separate.
            notificationBuilder.setContentIntent(PendingIntent.getActivity(context, id.hashCode() + Random().nextInt(100), id, PendingIntent.FLAG_ONE_SHOT))
        } else if (bundle.containsKey("gunlukIslemHisse") || bundle.containsKey("executedOrder")){
            Logger.log("Selim", "New Pending Intent = PushNavigationActivity")

            // gunlukIslemHisse and executedOrder both open the daily equity transactions screen.
            var id = PushNavigateActivity
                .createIntent(context, openDailyEquityTransactions = true)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    action = "" + Math.random()
                    putExtra("EXTRAS_NOTIFICATION_ID", notificationId)
                }

            notificationBuilder.setContentIntent(PendingIntent.getActivity(context, id.hashCode() + Random().nextInt(100), id, PendingIntent.FLAG_ONE_SHOT))
        } else if (bundle.containsKey("gunlukIslemVIOP")){
            Logger.log("Selim", "New Pending Intent = PushNavigationActivity")

            var id = PushNavigateActivity
                .createIntent(context, openDailyViopTransactions = true)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    action = "" + Math.random()
                    putExtra("EXTRAS_NOTIFICATION_ID", notificationId)
                }

            notificationBuilder.setContentIntent(PendingIntent.getActivity(context, id.hashCode() + Random().nextInt(100), id, PendingIntent.FLAG_ONE_SHOT))
        } else if (bundle.containsKey("hedef")){
            Logger.log("Selim", "New Pending Intent = PushNavigationActivity")

            var id = PushNavigateActivity
                .createIntent(context, openTargets = true)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    action = "" + Math.random()
                    putExtra("EXTRAS_NOTIFICATION_ID", notificationId)
                }

            notificationBuilder.setContentIntent(PendingIntent.getActivity(context, id.hashCode() + Random().nextInt(100), id, PendingIntent.FLAG_ONE_SHOT))
        } else if(bundle.containsKey("karZarar")){
            Logger.log("Selim", "New Pending Intent = PushNavigationActivity")

            var id = PushNavigateActivity
                .createIntent(context, openProfitLoss = true)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    action = "" + Math.random()
                    putExtra("EXTRAS_NOTIFICATION_ID", notificationId)
                }

            notificationBuilder.setContentIntent(PendingIntent.getActivity(context, id.hashCode() + Random().nextInt(100), id, PendingIntent.FLAG_ONE_SHOT))
        }
        else if(bundle.containsKey("open")){
            Logger.log("Selim", "New Pending Intent = PushNavigationActivity")

            var id = PushNavigateActivity
                .createIntent(context, openPortfolio = true)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    action = "" + Math.random()
                    putExtra("EXTRAS_NOTIFICATION_ID", notificationId)
                }

            notificationBuilder.setContentIntent(PendingIntent.getActivity(context, id.hashCode() + Random().nextInt(100), id, PendingIntent.FLAG_ONE_SHOT))
        }
        else {
            // Only a non-empty closePrices value opens the price view. Otherwise the MainActivity
            // intent set above stays.
            bundle.getString("closePrices", "").takeIf { it.isNotEmpty() }?.let {
                var id = MainActivity
                    .createIntent(context, isNotificationPrice = true, closePrice = it)
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        action = "" + Math.random()
                        putExtra("EXTRAS_NOTIFICATION_ID", notificationId)
                    }

                notificationBuilder.setContentIntent(PendingIntent.getActivity(context, id.hashCode() + Random().nextInt(100), id, PendingIntent.FLAG_ONE_SHOT))
            }
        }

        // Posting uses the same id placed in every branch's extras, whichever content intent won.
        manager.notify(notificationId, notificationBuilder.build())
    }
}
