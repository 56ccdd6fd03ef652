package app.core.common.base.ui.splash.presenter

import app.resources2.MirovelCore
import app.resources2.common.network.model.ErrorResponse
import app.resources2.common.util.AsyncExecutor
import app.resources2.logging.Logger
import app.resources2.modules.label.LabelPresenter
import app.resources2.property.UrlProperty
import app.resources2.service.request.ResponseStatus
import app.resources2.startup.config.init.AppConfigInitializer
import com.mirovel.android.core.configuration.model.ForceUpdateInfo
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs the app-config initialisation of the splash screen: downloads settings.json (through
 * [UrlProperty.load], off the main thread), lets the [initializer] parse it, and then, on the main
 * thread, tells the initializer's callback to start — or about a required update (settings key
 * "forceUpdate") or an error. [stop] drops the result of a run still in progress.
 */
class AppInitializeHelper private constructor(private val initializer: AppConfigInitializer) {

    companion object {
        /** settings.json key of the update notice ({forceUpdate, message, storeLink, …}). */
        const val KEY_FORCE_UPDATE = "forceUpdate"

        @JvmStatic
        fun create(initializer: AppConfigInitializer) = AppInitializeHelper(initializer)
    }

    /** Each run gets a number; a result whose number is no longer current is dropped. */
    private val generation = AtomicInteger()

    /** The remote settings the initialisation downloads. */
    fun getTradeConfig(): UrlProperty = MirovelCore.settings()

    /** True when the settings in use came from storage, so a reset should download them again. */
    fun needsReset(): Boolean = getTradeConfig().isFromStorage

    fun start() {
        val run = generation.incrementAndGet()
        val callback = initializer.callback
        AsyncExecutor.execute("AppInitializeHelper", Runnable {
            val settings: JSONObject = try {
                getTradeConfig().load()
            } catch (e: IOException) {
                Logger.error("AppInitializeHelper", e)
                deliver(run) { callback.onError(ErrorResponse(ResponseStatus.FAIL_CONNECTION, message = e.message ?: "")) }
                return@Runnable
            }
            if (!initializer.parseSettings(settings)) return@Runnable
            // The portal labels (settings key "labelsURL") load alongside; screens read them from the portal property.
            LabelPresenter.create().execute()
            val update = settings.optJSONObject(KEY_FORCE_UPDATE)?.let { ForceUpdateInfo.createFromJSON(it) }
                ?.takeIf { it.message.isNotEmpty() }
            deliver(run) {
                if (update != null) callback.onForceUpdate(update) else callback.onStart()
            }
        })
    }

    fun stop() {
        generation.incrementAndGet()
    }

    fun restart() {
        stop()
        start()
    }

    private fun deliver(run: Int, block: () -> Unit) {
        AsyncExecutor.onUiThread("AppInitializeHelper", Runnable {
            if (run == generation.get()) block()
        })
    }
}
