/*
 * Collects the core library settings through chained setters, each of which stores its value and
 * returns the same builder. build() passes the values set so far to LibraryPreferences in
 * constructor order. Nothing is checked, so blank strings, empty maps or negative seconds go
 * through unchanged. build() may be called again after more setters, and each call gives a new
 * LibraryPreferences.
 */
package lib.android.base.core.preferences

import app.base.core.common.util.ssl.SslVerifyType
import com.mirovel.android.core.configuration.model.ConnectionUrl
import com.mirovel.android.core.configuration.model.UrlMode
import lib.android.base.core.common.services.PlayServicesStatus

/**
 * Collects the core library settings; unset values keep the defaults below.
 */
class LibraryPreferencesBuilder {
    private var debug = false
    private var buildType = UrlMode.RELEASE
    private var fcmKey = ""
    private var productName = ""
    private var listName = ""
    /**
     * Both URL maps start empty, so a build without them has no entry for any UrlMode.
     */
    private var settingsUrls: Map<UrlMode, String> = emptyMap()
    private var connectionUrls: Map<UrlMode, ConnectionUrl> = emptyMap()
    /**
     * A default of 0 seconds for the cache.
     */
    private var cacheDuration = 0
    /**
     * Both timeouts default to 30 seconds; HttpClientFactory passes them to OkHttp as seconds,
     * where 0 means no timeout.
     */
    private var connectTimeout = 30
    private var readTimeout = 30
    private var interceptorEnabled = false
    private var sslVerifyType = SslVerifyType.NONE
    /**
     * Stays NOT_AVAILABLE, so isAvailable is false, unless setPlayServicesStatus is called.
     */
    private var playServicesStatus = PlayServicesStatus.NOT_AVAILABLE
    private var crashReporting = false

    fun setDebug(debug: Boolean) = apply { this.debug = debug }

    fun setBuildType(buildType: UrlMode) = apply { this.buildType = buildType }

    fun setFcmKey(fcmKey: String) = apply { this.fcmKey = fcmKey }

    fun setProductName(productName: String) = apply { this.productName = productName }

    fun setListName(listName: String) = apply { this.listName = listName }

    fun setSettingsUrls(settingsUrls: Map<UrlMode, String>) = apply { this.settingsUrls = settingsUrls }

    fun setConnectionURLs(connectionUrls: Map<UrlMode, ConnectionUrl>) = apply { this.connectionUrls = connectionUrls }

    fun setCacheDuration(seconds: Int) = apply { this.cacheDuration = seconds }

    fun setConnectTimeout(seconds: Int) = apply { this.connectTimeout = seconds }

    fun setReadTimeout(seconds: Int) = apply { this.readTimeout = seconds }

    fun setInterceptorEnabled(enabled: Boolean) = apply { this.interceptorEnabled = enabled }

    fun setSslVerifyType(sslVerifyType: SslVerifyType) = apply { this.sslVerifyType = sslVerifyType }

    fun setPlayServicesStatus(status: PlayServicesStatus) = apply { this.playServicesStatus = status }

    fun setCrashReporting(enabled: Boolean) = apply { this.crashReporting = enabled }

    /**
     * The arguments are positional and must follow the LibraryPreferences constructor order;
     * several share the type Int or Boolean, so a swap such as connectTimeout with readTimeout
     * would still compile.
     */
    fun build(): LibraryPreferences = LibraryPreferences(
        debug, buildType, fcmKey, productName, listName, settingsUrls, connectionUrls, cacheDuration,
        connectTimeout, readTimeout, interceptorEnabled, sslVerifyType, playServicesStatus, crashReporting
    )
}
