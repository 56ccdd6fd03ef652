/*
 * Builds and hands out OkHttpClient instances that all share one disk Cache on cacheFile. The
 * cached client is built eagerly in init with 20-second timeouts. The two pinned clients are built
 * lazily on first getter access, with certificate pins from loadCertificatePins. When
 * pinningEnabled is false the getters skip pinning: pinnedClient returns cachedClient and
 * pinnedLongClient returns the injected client. Every client built here logs through an
 * HttpLoggingInterceptor whose level is set by alwaysFalse().
 */
package app.storage

import app.resources2.MirovelCore
import app.ui.helpers.alwaysFalse
import app.ui.helpers.map
import app.ui.helpers.optJSONArrayOrEmpty
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.util.concurrent.TimeUnit

class HttpClientProvider(val client: OkHttpClient, private val cacheFile: File, private val pinningEnabled: Boolean) {
  private var pinnedLongClientInstance: OkHttpClient? = null
  private var pinnedClientInstance: OkHttpClient? = null
  /**
   * Cache's second argument is its maximum size in bytes, and this one instance is shared by every
   * client built here.
   */
  private val cache = Cache(cacheFile, 1024L)
  val cachedClient: OkHttpClient

  init {
    cachedClient = OkHttpClient.Builder()
      .cache(cache)
      .connectTimeout(20, TimeUnit.SECONDS)
      .readTimeout(20, TimeUnit.SECONDS)
      .addInterceptor(HttpLoggingInterceptor().apply {
        level = if (alwaysFalse()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
      })
      .build()
  }

  val pinnedClient: OkHttpClient
    get() {
      // With pinning off, no pinned client is built and the config is never read for pins by this
      // getter.
      if (pinningEnabled.not()) return cachedClient

      // Built on first access and reused. All clients share one Cache on
      // cacheFile.
      if (pinnedClientInstance == null) {
        pinnedClientInstance = OkHttpClient.Builder()
          .cache(cache)
          .apply {
            val certificatePinnerBuilder = CertificatePinner.Builder()
            // Each entry becomes one pin, and several keys may share a pattern; OkHttp accepts a
            // connection when any pinned key for that host matches the certificate chain.
            loadCertificatePins().forEach { it ->
              certificatePinnerBuilder.add(it.pattern, it.key)
            }

            certificatePinner(certificatePinnerBuilder.build())
          }
          .connectTimeout(20, TimeUnit.SECONDS)
          .readTimeout(20, TimeUnit.SECONDS)
          .addInterceptor(HttpLoggingInterceptor().apply {
            level = if (alwaysFalse()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
          })
          .build()
      }
      // The branch above fills the field whenever it was null, so the non-null assertion holds.
      return pinnedClientInstance!!
    }

  val pinnedLongClient: OkHttpClient
    get() {
      // Unlike pinnedClient, the fallback here is the injected client rather than cachedClient, so
      // it keeps that client's own timeouts and settings.
      if (pinningEnabled.not()) return client

      if (pinnedLongClientInstance == null) {
        pinnedLongClientInstance = OkHttpClient.Builder()
          .cache(cache)
          .apply {
            val certificatePinnerBuilder = CertificatePinner.Builder()
            loadCertificatePins().forEach { certificatePinnerBuilder.add(it.pattern, it.key) }
            certificatePinner(certificatePinnerBuilder.build())
          }
          .connectTimeout(300, TimeUnit.SECONDS)
          .readTimeout(300, TimeUnit.SECONDS)
          .addInterceptor(HttpLoggingInterceptor().apply {
            level = if (alwaysFalse()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
          })
          .build()
      }
      return pinnedLongClientInstance!!
    }

  // Pins from the portal config, or the built-in ones when the config has none.
  private fun loadCertificatePins(): List<CertificateKey> {
    // Pins are read only when a pinned client is first built, so a later config change does not
    // reach a client that already exists.
    return MirovelCore.portal().config()
      .optJSONArrayOrEmpty("sslAndroidPinning")
      .map {
        CertificateKey(
          pattern = it.optString("pattern"),
          key = it.optString("key")
        )
      }
      .ifEmpty {
        // Used only when the mapped config list is empty; built-in pins are never merged with pins
        // from the config.
        listOf(
          CertificateKey(
            pattern = "app1.broker.example",
            key = "sha256/GZf2V0myl2BHo09f5OM/m+Zewpz/j9ml7LSh5E5m05Q="
          ),
          CertificateKey(
            pattern = "app1.broker.example",
            key = "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A="
          ),
          CertificateKey(
            pattern = "app1.broker.example",
            key = "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
          ),
          CertificateKey(
            pattern = "app2.broker.example",
            key = "sha256/sta4YDh1+J6Gqhy9X79zgaKnu9hI8LN//Nh9zv1Jx20="
          )
        )
      }
  }
}
