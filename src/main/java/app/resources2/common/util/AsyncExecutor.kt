package app.resources2.common.util

import android.os.Handler
import android.os.Looper
import app.resources2.logging.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs small jobs off the main thread on a shared pool, or posts them to the main thread. The tag
 * names the caller in the log when a job fails; it may be null.
 */
object AsyncExecutor {
    private val pool: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun execute(runnable: Runnable) {
        execute(null, runnable)
    }

    @JvmStatic
    fun execute(tag: Any?, runnable: Runnable) {
        pool.execute(guard(tag, runnable))
    }

    /** Runs at once when already on the main thread, otherwise posts to it. */
    @JvmStatic
    fun onUiThread(tag: Any?, runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) guard(tag, runnable).run()
        else mainHandler.post(guard(tag, runnable))
    }

    /** Posts to the main thread (see onUiThread). */
    @JvmStatic
    fun post(tag: Any?, runnable: Runnable) = onUiThread(tag, runnable)

    private fun guard(tag: Any?, runnable: Runnable) = Runnable {
        try {
            runnable.run()
        } catch (e: Exception) {
            Logger.error(tag?.toString() ?: "AsyncExecutor", e)
        }
    }
}
