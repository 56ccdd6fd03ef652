package app.core.android.base.config

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.resources2.common.date.FDate

/**
 * Facts about the installed app and the device, read once from the package manager and system
 * settings.
 */
class AppInfo(context: Context) {

    val packageName: String = context.packageName

    val versionName: String

    val versionCode: Long

    init {
        val info = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }
        versionName = info?.versionName ?: ""
        @Suppress("DEPRECATION")
        versionCode = info?.versionCode?.toLong() ?: 0L
    }

    @SuppressLint("HardwareIds")
    val deviceId: String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    val deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}".trim()

    val osName: String = "ANDROID"

    val osVersion: String = Build.VERSION.RELEASE ?: ""

    /**
     * The current market session window: the trading day in Istanbul time, from 00:00 of today to
     * 00:00 of the next day. Asked anew on each call, so it moves on with the date.
     */
    fun getSession(): Session {
        val start = FDate.today(FDate.TIME_ZONE_ISTANBUL)
        return Session(start, start.plusDays(1))
    }

    class Session(val startTime: FDate, val endTime: FDate)

    /** Version of the app's own local databases; raise it when a table changes. */
    fun getDatabaseVersion(): Int = DATABASE_VERSION

    companion object {
        const val DATABASE_VERSION = 1
    }
}
