package app.resources2.common.request

import app.resources2.base.BaseRequest
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap

/**
 * Sends the portal requests of the core library on one HTTP client and keeps their calls by tag,
 * so a screen can cancel what it started.
 */
class RequestManager(val client: OkHttpClient) {
    private val calls = ConcurrentHashMap<Any, Call>()

    /** Sends [request]; its outcome goes to the request's own callbacks. */
    fun execute(request: BaseRequest) {
        request.execute()
    }

    /** Sends a request known by its interface (see [app.resources2.service.request.Request]). */
    fun execute(request: app.resources2.service.request.Request) {
        request.execute()
    }

    /** Runs [task] (for example a write of the trade log) on the worker pool. */
    fun execute(task: Runnable) {
        app.resources2.common.util.AsyncExecutor.execute("RequestManager", task)
    }

    /** Cancels [request] and drops its call. */
    fun cancel(request: BaseRequest) {
        request.cancel()
    }

    /**
     * Makes the call of [request] on [httpClient] (by default the manager's own) and remembers it
     * under [tag] (replacing and cancelling an older one).
     */
    @JvmOverloads
    fun newCall(tag: Any, request: Request, httpClient: OkHttpClient = client): Call {
        val call = httpClient.newCall(request)
        calls.put(tag, call)?.cancel()
        return call
    }

    /** Forgets the call of [tag] once it has finished. */
    fun finished(tag: Any, call: Call) {
        calls.remove(tag, call)
    }

    fun cancel(tag: Any?) {
        if (tag != null) calls.remove(tag)?.cancel()
    }

    fun cancelAll() {
        calls.values.forEach { it.cancel() }
        calls.clear()
    }
}
