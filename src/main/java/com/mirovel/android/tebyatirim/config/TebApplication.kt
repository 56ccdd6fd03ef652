package com.mirovel.android.tebyatirim.config

import android.app.Application
import com.mirovel.android.core.configuration.model.UrlMode
import com.mirovel.android.core.notifications.fcm.FcmNotifications
import com.mirovel.android.core.notifications.fcm.MirovelNotificationPreferences
import com.mirovel.android.tebyatirim.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.resources2.MirovelCore
import e.a.a.c.config.BuildConfig
import app.storage.PushMessageReceiver
import app.base.core.common.util.ssl.SslVerifyType
import lib.android.base.core.common.services.PlayServicesStatus
import lib.android.base.core.preferences.LibraryPreferences
import lib.android.base.core.preferences.LibraryPreferencesBuilder
import e.a.a.a.tracking.Tracker
import e.a.a.a.tracking.TrackerBuilder
import java.util.EnumMap

/**
 * Application entry point that configures the core library, Rx error logging, push notifications
 * and tracking when the process starts.
 */
class TebApplication : Application() {

    /**
     * Only checks availability.
     */
    private val playServicesStatus: PlayServicesStatus
        get() = if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        )
            PlayServicesStatus.AVAILABLE
        else
            PlayServicesStatus.NOT_AVAILABLE

    /**
     * Every UrlMode the library may select should have an entry here. RELEASE and PROD point at
     * the same settings file.
     */
    private fun getSettingsUrls(): Map<UrlMode, String> {
        val urlMap = EnumMap<UrlMode, String>(UrlMode::class.java)
        urlMap.put(
            UrlMode.DEV,
            "https://mbl-cdn.example/launch-configs/ms-service-module/dev/pratik-borsa/settings.json"
        )
        urlMap.put(
            UrlMode.TEST,
            "https://mbl-cdn-test.example/launch-configs/ms-service-module/test/pratik-borsa/settings.json"
        )
        urlMap.put(
            UrlMode.PROD,
            "https://mbl-cdn.example/launch-configs/ms-service-module/prod/pratik-borsa/settings.json"
        )
        urlMap.put(
            UrlMode.RELEASE,
            "https://mbl-cdn.example/launch-configs/ms-service-module/prod/pratik-borsa/settings.json"
        )
        return urlMap
    }

    /**
     * Built once in onCreate and handed to the core library.
     */
    private fun createLibraryPreferences(): LibraryPreferences {
        return LibraryPreferencesBuilder()
            .setDebug(false)
            .setBuildType(BuildConfig.buildType)
            // FCM key
            .setFcmKey("PRATIKBORSAFCM")
            // Product name
            .setProductName("pratikBorsa")
            // Default list name
            .setListName("Listem1")
            // Url of the settings url for each environment
            .setSettingsUrls(getSettingsUrls())
            // Cache duration
            .setCacheDuration(180)
            // Http connection timeout duration
            .setConnectTimeout(60)
            // Http readtimeout duration
            .setReadTimeout(60)
            // Interceptor enable flag
            .setInterceptorEnabled(false)
            // Trade SSL verification type
            .setSslVerifyType(SslVerifyType.PINNED)
            // Google Play Services availability
            .setPlayServicesStatus(playServicesStatus)
            // Crash reporting enable flag
            .setCrashReporting(true)
            .build()
    }

    /**
     * The colour is passed as a resource id, not as a resolved colour value.
     */
    private fun createNotificationPreferences(): MirovelNotificationPreferences {
        return MirovelNotificationPreferences.create(this).apply {
            setSmallIcon(R.drawable.ic_notification)
            setColor(R.color.grey_blue)
            setTitle(getString(R.string.TEB_Yatirim_Prime))
            // The release sender id is chosen only for the "release" configuration
            setSenderId(if ("" == "release") "RELEASE_FCM_SENDER_ID" else "FCM_SENDER_ID")
            setMessageReceiver(PushMessageReceiver())
        }
    }

    private fun initNotifications() {
        FcmNotifications.init(applicationContext, createNotificationPreferences())
    }

    private fun initPersistence() {
        Tracker.init(applicationContext, TrackerBuilder.create(applicationContext))
    }

    /**
     * The order matters: MirovelCore is initialised first so that everything after it can use
     * MirovelCore.module(). The Rx error handler is set before notifications and tracking start
     * emitting.
     */
    override fun onCreate() {
        super.onCreate()
        MirovelCore.init(LibraryModule(this, createLibraryPreferences()))
        ServiceLocator.initRxErrorHandling()
        initNotifications()
        initPersistence()
    }
}
