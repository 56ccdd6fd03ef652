package app.client.core.resources.trade.session.settings

import app.resources2.logging.Logger
import lib.android.base.core.common.network.interceptor.RequestInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The request interceptor of the session's HTTP client. When the library preferences enable the
 * interceptor it logs each call's method, URL, status and time; otherwise it only passes the call on.
 */
class Settings(private val loggingEnabled: Boolean) : RequestInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!loggingEnabled) return chain.proceed(request)
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Logger.debug("HTTP", "${request.method} ${request.url} -> ${response.code} (${tookMs} ms)")
        return response
    }
}
