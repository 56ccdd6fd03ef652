package lib.android.base.core.common.network.interceptor

import okhttp3.Interceptor

/**
 * An OkHttp interceptor that the core's HTTP client factory adds to the clients it builds.
 */
interface RequestInterceptor : Interceptor
