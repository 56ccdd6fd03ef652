package app.resources2.startup.config.init

import app.resources2.common.network.model.ErrorResponse
import app.resources2.logging.Logger
import app.resources2.modules.news.core.BasePresenter
import app.resources2.service.request.ResponseStatus
import app.resources2.startup.config.loader.ConfigLoader
import org.json.JSONException
import org.json.JSONObject

/**
 * What one app-config initialisation needs: the [callback] that hears its outcome (start, errors,
 * dialogs, force update) and, through [createConfig], the loader of the downloaded settings.
 * AppInitializeHelper runs the initialisation with it.
 */
abstract class AppConfigInitializer(val callback: BasePresenter) {

    abstract fun createConfig(): ConfigLoader

    /**
     * Parses [settings] with a new loader. Settings that lack a required key or hold a wrong type
     * are reported to [callback] as FAIL_PARSE, and the result is then false.
     */
    fun parseSettings(settings: JSONObject): Boolean {
        return try {
            createConfig().parseFields(settings)
            true
        } catch (e: JSONException) {
            Logger.error("AppConfigInitializer", e)
            callback.onError(ErrorResponse(ResponseStatus.FAIL_PARSE, message = e.message ?: ""))
            false
        }
    }
}
