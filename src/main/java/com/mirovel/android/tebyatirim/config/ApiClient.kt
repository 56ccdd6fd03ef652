package com.mirovel.android.tebyatirim.config

import android.content.Context
import com.mirovel.android.tebyatirim.exceptions.CannotReachServerException
import com.mirovel.android.tebyatirim.exceptions.CommonException
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.exceptions.NotAuthorizedException
import com.mirovel.android.tebyatirim.exceptions.NotConnectedException
import com.mirovel.android.tebyatirim.exceptions.ParseException
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.exceptions.SessionTimeoutException
import io.reactivex.Single
import app.storage.HttpClientProvider
import app.resources2.logging.Logger
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Response

/**
 * It is the http client of the app.
 *
 * @property clientProvider [HttpClientProvider]
 * @property requestCreator [RequestFactory]
 */
class ApiClient(
    context: Context,
    private val clientProvider: HttpClientProvider,
    private val requestCreator: RequestFactory
) {

    // Only a failure to run the ping counts as unreachable
    private fun isServerReachable(): Boolean {
        return try {
            val command = "ping -c 1 google.com"
            Runtime.getRuntime().exec(command).waitFor()
            true
        } catch (e: Exception) {
            Logger.logException(e)
            false
        }

    }

    /**
     * The reachability check decides which error is raised: if the ping command runs, the failure
     * is CannotReachServerException; otherwise it is NotConnectedException.
     */
    private fun createUnreachableError(): Throwable {
        return if (isServerReachable()) {
            CannotReachServerException()
        } else {
            NotConnectedException()
        }
    }

    /**
     * Sends a request and maps the [Response] to parser lambda.
     *
     * @param url [String]
     * @param headers [Headers]
     * @param body [String]
     * @param params [Map]
     * @param authorize [Boolean]
     * @param useCache [Boolean]
     * @param parser function that maps the response body to T
     * @return [T] parsed by the parser, or null when there is no response.
     * @see [Function1]
     * @throws NotConnectedException
     * @throws CannotReachServerException
     * @throws NotAuthorizedException
     * @throws SessionTimeoutException
     * @throws ContentEmptyException
     * @throws ParseException
     */
    fun <T> sendRequest(
        url: String?,
        headers: Headers?,
        body: String? = null,
        params: Map<String, String>? = null,
        authorize: Boolean = true,
        useCache: Boolean = false,
        parser: (String) -> T
    ): T? {
        // Authorized https URLs use the pinned clients: pinnedClient with the cache and
        // pinnedLongClient without it. Any other URL uses cachedClient or baseClient. For example,
        // authorize=false with an https URL and useCache=false gets baseClient.
        val client = if (useCache) {
            if (authorize && url != null && url.startsWith("https")) {
                clientProvider.pinnedClient
            } else {
                clientProvider.cachedClient
            }
        } else {
            if (authorize && url != null && url.startsWith("https")) {
                clientProvider.pinnedLongClient
            } else {
                clientProvider.client
            }
        }

        val response: Response?
        try {
            response = client
                .newCall(requestCreator.buildRequest(url, headers, body, params))
                .execute()
        } catch (error: Exception) {
            Logger.logException(error)
            throw createUnreachableError()
        }

        if (response != null) {
            when (response.code) {
                // A success code with an empty or missing body is treated as empty content, not
                // handed to the parser.
                200, 201 -> {
                    val result = response.body?.string()

                    if (result == null || result.isEmpty()) {
                        throw ContentEmptyException()
                    } else {
                        try {
                            return parser(result)
                        } catch (e: Exception) {
                            Logger.logException(e)
                            // A parser may throw a CommonException subtype to report a domain
                            // error, which passes through unchanged. Any other exception becomes a
                            // ParseException.
                            throw (e as? CommonException) ?: ParseException()
                        }
                    }
                }
                204 -> { response.close(); throw ContentEmptyException() }
                // This client treats 300 as an expired session, not as a redirect choice.
                300 -> { response.close(); throw SessionTimeoutException() }
                401 -> { response.close(); throw NotAuthorizedException() }
                else -> { response.close(); throw CannotReachServerException() }
            }
        }

        return null
    }

    /**
     * Sends request and maps the [Response] to parser using RxJava [Single].
     * NOTE: A non-empty body is posted as JSON, otherwise a GET request is sent.
     * Errors are emitted to the [Single].
     *
     * @param url [String]
     * @param headers [Map]
     * @param body [String]
     * @param authorize [Boolean]
     * @param useCache [Boolean]
     * @param parser function that maps the response body to T
     * @return [T] will be returned as [Single]. And [T] will be same as the parser's generic
     * @see [Function1]
     */
    fun <T> requestSingle(
        url: String,
        headers: Map<String, String>,
        body: String? = null,
        authorize: Boolean = true,
        useCache: Boolean = false,
        parser: (String) -> T
    ): Single<T> {
        // The request runs synchronously in the subscriber's thread, so it should be subscribed on
        // a background scheduler.
        return Single.create { emitter ->
            try {
                when (val result = sendRequest(url, headers.toHeaders(), body, null, authorize, useCache, parser)) {
                    // A null result, including one returned by the parser itself, is reported as a
                    // ServerException with an empty message.
                    null -> emitter.onError(ServerException(""))
                    else -> emitter.onSuccess(result)
                }
            } catch (e: Exception) {
                // An InterruptedException is dropped without signalling, so the Single neither
                // succeeds nor fails. Every other exception is emitted as an error.
                when (e) {
                    is InterruptedException -> return@create
                    else -> emitter.onError(e)
                }
            }
        }
    }

    /**
     * Same as [requestSingle]
     * NOTE: Given params are posted as a form body, otherwise a GET request is sent.
     *
     * @param url [String]
     * @param headers [Map]
     * @param params [Map]
     * @param authorize [Boolean]
     * @param useCache [Boolean]
     * @param parser function that maps the response body to T
     * @return [T] will be returned as [Single]. And [T] will be same as the parser's generic
     * @see [Function1]
     */
    fun <T> requestSingleWithParams(
        url: String,
        headers: Map<String, String>,
        params: Map<String, String>? = null,
        authorize: Boolean = true,
        useCache: Boolean = false,
        parser: (String) -> T
    ): Single<T> {
        // Same as requestSingle, except that the params are sent as a form body and the body
        // argument is always null.
        return Single.create { emitter ->
            try {
                when (val result =
                    sendRequest(url, headers.toHeaders(), null, params, authorize, useCache, parser)) {
                    null -> emitter.onError(ServerException(""))
                    else -> emitter.onSuccess(result)
                }
            } catch (e: Exception) {
                when (e) {
                    is InterruptedException -> return@create
                    else -> emitter.onError(e)
                }
            }
        }
    }
}
