/*
 * Supplies the operation token that other requests need, and calls the GetToken service when a
 * logged-in user's token is at least 180 seconds old or the caller forces a refresh. fetchToken
 * wraps each request in a Single that queues a runnable on a single-thread executor. Refreshes
 * therefore run one after another, and each call sees the timestamp and token that the previous
 * one left behind. The refresh time is held both in lastTokenRefresh and in persistentData, and
 * the returned tokens are written back into tebUser. Failures clear tebUser and reach the
 * subscriber as errors.
 */
package com.mirovel.android.tebyatirim.config

import app.resources2.property.UrlProperty
import app.resources2.logging.Logger
import app.resources2.network.util.CryptoUtils
import app.storage.PreferenceStore
import app.ui.helpers.isEmptyOrNullText
import com.mirovel.android.tebyatirim.exceptions.CannotReachServerException
import com.mirovel.android.tebyatirim.exceptions.NotConnectedException
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.exceptions.SessionTimeoutException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import okhttp3.Headers.Companion.toHeaders
import org.json.JSONArray
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * tebUser is both input and output: its username and password go into each GetToken request, and a
 * successful response overwrites its token and username.
 */
class TebRequestHandler(
    private val requestExecutor: ApiClient,
    private val urlProperty: UrlProperty,
    private val tebUser: SessionState,
    private val persistentData: PreferenceStore,
) {

    companion object {
        /**
         * Preference key for the time of the last refresh, in epoch milliseconds, written after
         * every parsed GetToken response.
         */
        const val EXTRAS_LAST_TOKEN_REFRESH = "EXTRAS_LAST_TOKEN_REFRESH"
    }

    /**
     * Read from persistentData once, at construction, so a new handler starts from the refresh
     * time stored by an earlier one instead of a fresh clock.
     */
    var lastTokenRefresh = persistentData.getLong(EXTRAS_LAST_TOKEN_REFRESH)
        internal set

    /**
     * A single worker runs queued refreshes in order. A second fetchToken queued behind a refresh
     * sees the updated lastTokenRefresh and returns the cached token rather than sending another
     * request.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        // Shared token stream that replays the last emitted token to new subscribers
        Observable.fromCallable(
            Callable {
                return@Callable if (!tebUser.isLoggedIn) {
                    Logger.log("TebRequestHandler", "User not logged in, returning operational token.")
                    tebUser.token.orEmpty()
                } else {
                    val elapsedTime = (System.currentTimeMillis() - lastTokenRefresh) / 1000
                    //Eğer istenilen süreden daha uzun bir süre geçtiyse yeni bir token alınıyor
                    if (elapsedTime >= 180) {
                        val token = try {
                            Logger.log("TebRequestHandler", "Requesting token")
                            val url = urlProperty.getURL("tebURL")
                            val headers = mutableMapOf(
                                "Method" to "GetToken",
                                "Authentication" to CryptoUtils.encode(urlProperty.getURL("tebAuth")),
                                "Content-Type" to "application/json; charset=utf-8",
                                "App-Version" to "1.4.2"
                            ).apply {
                                if (!tebUser.username.isNullOrEmpty()) {
                                    put("Token", tebUser.username!!)
                                }
                            }.toHeaders()
                            val jsonBody = JSONObject().apply {
                                put("Inputs", JSONArray().apply {
                                    put(JSONObject().put("Key", "KullaniciAdi").put("Value", tebUser.password))
                                })
                                put("Password", CryptoUtils.encode(urlProperty.getURL("tebPassword")))
                                put("UserName", CryptoUtils.encode(urlProperty.getURL("tebUser")))
                                put("ServiceName", "GetToken")
                                put("TransactionId", "@TransactionId@")

                                if (!tebUser.username.isNullOrEmpty()) {
                                    put("Token", tebUser.username!!)
                                }
                            }.toString()
                            requestExecutor.sendRequest(url, headers, jsonBody) { result ->
                                val jsonArray = JSONArray(result)
                                val map = mutableMapOf<String, Any>()
                                for (i in 0 until jsonArray.length()) {
                                    val key = jsonArray.getJSONObject(i).optString("Key")
                                    if (key != "") {
                                        val value = jsonArray.getJSONObject(i).opt("Value")
                                        map[key] = value
                                    }
                                }
                                if (map.containsKey("Result") && map["Result"] == false)
                                    throw ServerException((map["CevapMesaj"] as? String
                                        ?: map["Message"] as? String).orEmpty()
                                        .replace("<br/>", "\n"))
                                map["OperationToken"]?.let { token ->
                                    if (token is String) tebUser.token = token
                                }
                                map["LoginToken"]?.let { loginToken ->
                                    if (loginToken is String) tebUser.username = loginToken
                                }
                                lastTokenRefresh = System.currentTimeMillis()
                                persistentData.edit {
                                    putLong(EXTRAS_LAST_TOKEN_REFRESH, System.currentTimeMillis())
                                }
                                return@sendRequest tebUser.token.orEmpty()
                            }.orEmpty()
                        } catch (e: Throwable) {
                            Logger.log("TebRequestHandler", "Token refresh failed. Logging user out.")
                            tebUser.clear()
                            if (e !is NotConnectedException && e !is CannotReachServerException && e !is SocketTimeoutException) {
                                throw SessionTimeoutException()
                            } else {
                                throw e
                            }
                        }
                        return@Callable if (!isEmptyOrNullText(token)) {
                            Logger.log("TebRequestHandler", "Token refreshed.")
                            retryCount = 0
                            token
                        } else if (++retryCount >= 10) {//10 defa bağlanmayı denedi ve hala başarısızsa logout oluyor.
                            tebUser.clear()
                            throw SessionTimeoutException()
                        } else {
                            tebUser.token.orEmpty()
                        }
                    } else {
                        Logger.log("TebRequestHandler", "Returning old token.")
                        return@Callable tebUser.token.orEmpty()
                    }
                }
            }
        ).replay(1).refCount()
    }

    /**
     * Counts consecutive refreshes that ended with an empty token. It is reset on a non-empty
     * token, and at 10 the session is cleared; it is only changed inside the runnable on the
     * executor thread.
     */
    private var retryCount = 0

    /**
     * Nothing runs until the Single is subscribed, and each subscription queues its own runnable.
     * Success or error is delivered on the executor thread, so subscribers that touch UI state
     * must switch threads themselves.
     */
    fun fetchToken(forceRefresh: Boolean = false): Single<String> {
        return Single.create(SingleOnSubscribe<String> { emitter ->
            val consumerOnSuccess: (String) -> Unit = { emitter.onSuccess(it) }
            val tokenErrorCallback: (Throwable) -> Unit = { emitter.onError(it) }
            executor.execute(buildRefreshRunnable(consumerOnSuccess, tokenErrorCallback, forceRefresh))
        })
    }

    /**
     * Every path ends in exactly one call to onSuccess or onError, which map onto the Single
     * emitter.
     */
    private fun buildRefreshRunnable(
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit,
        forceRefresh: Boolean,
    ): Runnable {
        return Runnable {
            // Without a login no request is made, and whatever token tebUser already holds is
            // returned, even an empty one.
            if (!tebUser.isLoggedIn) {
                Logger.log("TebRequestHandler", "User not logged in, returning operational token.")
                onSuccess(tebUser.token.orEmpty())
                return@Runnable
            }

            // forceRefresh substitutes 180, which meets the >= 180 test below. Otherwise the age
            // is in whole seconds: a refresh 179.9 s ago gives 179 and returns the cached token,
            // while 180 s or more triggers a request.
            val elapsedTime = if (forceRefresh) 180L else (System.currentTimeMillis() - lastTokenRefresh) / 1000
            //Eğer istenilen süreden daha uzun bir süre geçtiyse yeni bir token alınıyor
            if (elapsedTime >= 180) {
                val token = try {
                    Logger.log("TebRequestHandler", "Requesting token")
                    val url = urlProperty.getURL("tebURL")
                    val headers = mutableMapOf(
                        "Method" to "GetToken",
                        "Authentication" to CryptoUtils.encode(urlProperty.getURL("tebAuth")),
                        "Content-Type" to "application/json; charset=utf-8",
                        "App-Version" to "1.4.2"
                    ).apply {
                        // username holds the LoginToken from the previous response, see below, so
                        // from the second refresh onward it is sent back both as the Token header
                        // and in the body.
                        if (!tebUser.username.isNullOrEmpty()) {
                            put("Token", tebUser.username!!)
                        }
                    }.toHeaders()
                    val jsonBody = JSONObject().apply {
                        put("Inputs", JSONArray().apply {
                            // The user's password is sent as the Value of the Inputs entry with
                            // Key "KullaniciAdi".
                            put(JSONObject().put("Key", "KullaniciAdi").put("Value", tebUser.password))
                        })
                        // Service credentials are read from settings and encoded on each
                        // refresh.
                        put("Password", CryptoUtils.encode(urlProperty.getURL("tebPassword")))
                        put("UserName", CryptoUtils.encode(urlProperty.getURL("tebUser")))
                        put("ServiceName", "GetToken")
                        put("TransactionId", "@TransactionId@")

                        if (!tebUser.username.isNullOrEmpty()) {
                            put("Token", tebUser.username!!)
                        }
                    }.toString()
                    // The response is a JSON array of Key/Value objects, flattened into a map.
                    // Entries with an empty or missing Key are skipped, and a later duplicate key
                    // overwrites an earlier one. A body that is not a JSON array makes JSONArray
                    // throw, which lands in the catch below.
                    requestExecutor.sendRequest(url, headers, jsonBody) { result ->
                        val jsonArray = JSONArray(result)
                        val map = mutableMapOf<String, Any>()
                        for (i in 0 until jsonArray.length()) {
                            val key = jsonArray.getJSONObject(i).optString("Key")
                            if (key != "") {
                                val value = jsonArray.getJSONObject(i).opt("Value")
                                map[key] = value
                            }
                        }
                        // Only a Boolean false counts as failure; a missing Result or the string
                        // "false" passes. Example:
                        // [{"Key":"Result","Value":false},{"Key":"CevapMesaj","Value":"a<br/>b"}]
                        // throws ServerException("a\nb"). CevapMesaj is preferred over Message,
                        // and the message is empty if neither is a String.
                        if (map.containsKey("Result") && map["Result"] == false)
                            throw ServerException((map["CevapMesaj"] as? String
                                ?: map["Message"] as? String).orEmpty()
                                .replace("<br/>", "\n"))
                        // A missing or non-String OperationToken leaves the previous token in
                        // place, so the value returned below can be the old token, which then
                        // counts as a successful refresh.
                        map["OperationToken"]?.let { token ->
                            if (token is String) tebUser.token = token
                        }
                        map["LoginToken"]?.let { loginToken ->
                            if (loginToken is String) tebUser.username = loginToken
                        }
                        // The timestamp is set even when the token turns out empty. A later call
                        // within 180 s then returns the cached value without counting a retry, so
                        // ten empty results need ten separate refreshes.
                        lastTokenRefresh = System.currentTimeMillis()
                        persistentData.edit {
                            putLong(EXTRAS_LAST_TOKEN_REFRESH, System.currentTimeMillis())
                        }
                        return@sendRequest tebUser.token.orEmpty()
                    }.orEmpty()
                } catch (e: Throwable) {
                    // Any failure, including ServerException and JSON errors, clears the session
                    // before reporting.
                    Logger.log("TebRequestHandler", "Token refresh failed. Logging user out.")
                    tebUser.clear()
                    // Connectivity failures are passed on unchanged so callers can tell them
                    // apart. Everything else, ServerException included, becomes
                    // SessionTimeoutException and loses its message.
                    if (e !is NotConnectedException && e !is CannotReachServerException && e !is SocketTimeoutException) {
                        onError(SessionTimeoutException())
                    } else {
                        onError(e)
                    }
                    // Returning here keeps the token checks below from also calling onSuccess
                    // after onError.
                    return@Runnable
                }
                if (!isEmptyOrNullText(token)) {
                    Logger.log("TebRequestHandler", "Token refreshed.")
                    retryCount = 0
                    onSuccess(token)
                } else {
                    // An empty token is tolerated nine times in a row: the first nine emit the
                    // current stored token, which may itself be empty, and the tenth clears
                    // tebUser and fails.
                    ++retryCount
                    if (retryCount >= 10) {//10 defa bağlanmayı denedi ve hala başarısızsa logout oluyor.
                        tebUser.clear()
                        onError(SessionTimeoutException())
                    } else {
                        onSuccess(tebUser.token.orEmpty())
                    }
                }
            } else {
                // Within 180 s of the last refresh no request is made and retryCount is left
                // unchanged.
                Logger.log("TebRequestHandler", "Returning old token.")
                onSuccess(tebUser.token.orEmpty())
            }
        }
    }
}
