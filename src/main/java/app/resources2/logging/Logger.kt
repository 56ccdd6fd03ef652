package app.resources2.logging

import android.util.Log
import app.mobile.kit.core.base.BaseLogger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's log: writes to android.util.Log and hands messages and exceptions on to the
 * registered [BaseLogger]s (for example the tracking bridge).
 */
object Logger {
    private const val DEFAULT_TAG = "App"

    private val loggers = CopyOnWriteArrayList<BaseLogger>()

    @Volatile
    private var debuggable = true

    @Volatile
    private var tag = DEFAULT_TAG

    /** Debug and verbose lines are written only when [isDebuggable] is true. */
    @JvmStatic
    fun init(isDebuggable: Boolean, appName: String?) {
        debuggable = isDebuggable
        if (!appName.isNullOrEmpty()) tag = appName.substringAfterLast('.').take(23)
    }

    @JvmStatic
    fun addLogger(logger: BaseLogger) {
        loggers.addIfAbsent(logger)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(tag, message)
        loggers.forEach { it.log(message) }
    }

    /** A tagged line goes to android.util.Log only; the loggers get the untagged [log] lines. */
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun debug(message: String) {
        if (debuggable) Log.d(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        if (debuggable) Log.d(tag, message)
    }

    @JvmStatic
    fun verbose(tag: String, message: String) {
        if (debuggable) Log.v(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        error(tag, "", throwable)
    }

    @JvmStatic
    fun error(tag: String, throwable: Throwable) {
        error(tag, "", throwable)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
        if (throwable != null) loggers.forEach { it.recordException(throwable) }
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        error(tag, "", throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        error(tag, "", throwable)
    }
}
