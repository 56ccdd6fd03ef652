package mobile.client.sdk.core.common.network

import lib.android.base.core.common.network.interceptor.RequestInterceptor
import lib.android.base.core.preferences.LibraryPreferences
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttp clients of the core library with the timeouts from [LibraryPreferences].
 */
class HttpClientFactory(private val preferences: LibraryPreferences) {

    /**
     * @param baseUrl the main host the client talks to
     * @param secondaryUrl a second host that shares the pins (may equal baseUrl)
     * @param pinned whether [pins] are enforced for both hosts
     * @param pins certificate pins such as "sha256/…"; ignored when empty
     * @param interceptor added to the client when given
     */
    fun createClient(
        baseUrl: String?,
        secondaryUrl: String?,
        pinned: Boolean,
        pins: List<String>,
        interceptor: RequestInterceptor?
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(preferences.connectTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(preferences.readTimeout.toLong(), TimeUnit.SECONDS)

        if (pinned && pins.isNotEmpty()) {
            val pinner = CertificatePinner.Builder()
            listOfNotNull(baseUrl, secondaryUrl)
                .mapNotNull { it.toHttpUrlOrNull()?.host }
                .distinct()
                .forEach { host -> pins.forEach { pin -> pinner.add(host, pin) } }
            builder.certificatePinner(pinner.build())
        }

        if (interceptor != null) builder.addInterceptor(interceptor)

        return builder.build()
    }

    companion object {
        /** The HTTP client of [module], which a request component hands its requests. */
        @JvmStatic
        fun provide(module: app.resources2.common.network.RequestModule): OkHttpClient = module.client
    }
}
