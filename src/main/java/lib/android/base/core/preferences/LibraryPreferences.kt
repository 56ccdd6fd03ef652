package lib.android.base.core.preferences

import app.base.core.common.util.ssl.SslVerifyType
import com.mirovel.android.core.configuration.model.ConnectionUrl
import com.mirovel.android.core.configuration.model.UrlMode
import lib.android.base.core.common.services.PlayServicesStatus

/**
 * Settings the application hands to the core library once at start-up; built with
 * [LibraryPreferencesBuilder].
 */
class LibraryPreferences internal constructor(
    val isDebug: Boolean,
    val buildType: UrlMode,
    val fcmKey: String,
    val productName: String,
    val listName: String,
    val settingsURLs: Map<UrlMode, String>,
    val connectionURLsMap: Map<UrlMode, ConnectionUrl>,
    /** Seconds a cached response stays valid. */
    val cacheDuration: Int,
    /** Seconds. */
    val connectTimeout: Int,
    /** Seconds. */
    val readTimeout: Int,
    val isInterceptorEnabled: Boolean,
    val tradeSSLVerifyType: SslVerifyType,
    val playServicesStatus: PlayServicesStatus,
    val isCrashReportingEnabled: Boolean
) {
}
