package app.resources2.property

import app.base.core.common.util.ssl.SslVerifyType
import app.core.android.base.config.AppInfo
import app.resources2.data.storage.StorageManager
import app.resources2.logging.Logger
import com.mirovel.android.core.configuration.model.Configuration
import com.mirovel.android.core.configuration.model.ConnectionUrl
import com.mirovel.android.core.configuration.model.UrlMode
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import android.util.Base64
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

/**
 * The remote settings of the app: settings.json of the current [urlMode], downloaded over HTTP and
 * read by key ([getURL]), e.g. "tebURL", "tebAuth", "smartKeyURL", "cdnURL".
 *
 * @param settingsMap settings.json URL per UrlMode
 * @param connectionURLs trade connection URLs per UrlMode (optional)
 * @param sslVerifyType PINNED makes [tradeClient] accept only [publicKeys]
 * @param publicKeys hex DER (SubjectPublicKeyInfo) keys the trade connection is pinned to
 * @param isEnabled while true, the last downloaded settings (kept in storage) are used when a
 * download fails or before the first one; set it to false to require fresh settings
 */
open class UrlProperty(
    val storageManager: StorageManager,
    val urlMode: UrlMode,
    private val settingsMap: Map<UrlMode, String>,
    private val connectionURLs: Map<UrlMode, ConnectionUrl>,
    val sslVerifyType: SslVerifyType,
    val appInfo: AppInfo,
    val tradeUserProperty: TradeUserProperty,
    private val publicKeys: List<String>,
    isEnabled: Boolean
) {
    var isEnabled: Boolean = isEnabled
    companion object {
        /** Java system property that replaces the settings.json URL of every UrlMode. */
        const val SETTINGS_URL_PROPERTY = "tebyatirim.settingsUrl"
        const val SP_SETTINGS_JSON = "SP_SETTINGS_JSON"
        private const val TIMEOUT_SECONDS = 30L
    }

    @Volatile
    private var settings: JSONObject? = null

    /** True while the settings in use were restored from storage, not downloaded in this run. */
    @Volatile
    var isFromStorage: Boolean = false
        private set

    /**
     * The one place where the settings URL is chosen: the [SETTINGS_URL_PROPERTY] system property
     * when set, otherwise the entry of the current UrlMode.
     */
    val settingsUrl: String?
        get() = System.getProperty(SETTINGS_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: settingsMap[urlMode]

    /** The trade connection URL of the current UrlMode, when one was configured. */
    val connectionUrl: ConnectionUrl?
        get() = connectionURLs[urlMode]

    /** True once settings were downloaded (or restored from storage). */
    val isLoaded: Boolean
        get() = currentSettings().length() > 0

    /**
     * Downloads settings.json (blocking; call off the main thread). On failure the last stored
     * settings are used when [isEnabled] is set; otherwise the error is thrown.
     */
    @Throws(IOException::class)
    fun load(client: OkHttpClient = defaultClient()): JSONObject {
        val url = settingsUrl ?: throw IOException("No settings URL for $urlMode")
        try {
            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful || body.isNullOrEmpty()) {
                    throw IOException("Settings download failed: HTTP ${response.code}")
                }
                val json = JSONObject(body)
                // The configuration reply's cookie goes along with the news and market data requests.
                response.header("Set-Cookie")?.let { Configuration.setCookie(it.substringBefore(';')) }
                settings = json
                isFromStorage = false
                storageManager.set(String::class.java, SP_SETTINGS_JSON, body)
                return json
            }
        } catch (e: Exception) {
            Logger.error("UrlProperty", e)
            val stored = if (isEnabled) storedSettings() else null
            if (stored != null) {
                settings = stored
                isFromStorage = true
                return stored
            }
            throw if (e is IOException) e else IOException(e)
        }
    }

    /** The whole settings object; empty before the first [load]. */
    fun currentSettings(): JSONObject {
        settings?.let { return it }
        val stored = if (isEnabled) storedSettings() else null
        if (stored != null) {
            settings = stored
            isFromStorage = true
        }
        return stored ?: JSONObject()
    }

    /**
     * While true, values stored in an earlier session (the settings, the chosen trader and its web
     * login URL) are restored; see [isEnabled].
     */
    fun isSessionRestoreEnabled(): Boolean = isEnabled

    /** The settings value of [key] as text; "" when missing. */
    fun getURL(key: String): String = currentSettings().optString(key, "")

    /** The portal base URL (settings key "baseURL"), which also serves the portfolio prices. */
    val baseUrl: String
        get() = getURL("baseURL")

    /** Certificate pins (sha256/…) of [publicKeys], for OkHttp's CertificatePinner. */
    fun tradePins(): List<String> = publicKeys.mapNotNull { hex ->
        try {
            val der = ByteArray(hex.length / 2) { i -> hex.substring(2 * i, 2 * i + 2).toInt(16).toByte() }
            "sha256/" + Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(der), Base64.NO_WRAP)
        } catch (e: Exception) {
            Logger.error("UrlProperty", e)
            null
        }
    }

    /** A client for [host]'s trade connection: pinned to [publicKeys] when [sslVerifyType] is PINNED. */
    fun tradeClient(url: String): OkHttpClient {
        val builder = defaultClient().newBuilder()
        val host = url.toHttpUrlOrNull()?.host
        if (sslVerifyType == SslVerifyType.PINNED && host != null && url.startsWith("https")) {
            val pinner = CertificatePinner.Builder()
            tradePins().forEach { pinner.add(host, it) }
            builder.certificatePinner(pinner.build())
        }
        return builder.build()
    }

    private fun storedSettings(): JSONObject? {
        val stored = storageManager.get(String::class.java, SP_SETTINGS_JSON, "")
        if (stored.isNullOrEmpty()) return null
        return try {
            JSONObject(stored)
        } catch (e: Exception) {
            null
        }
    }

    private fun defaultClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()
}
