package app.resources2.startup.config.loader

import app.resources2.MirovelCore
import app.resources2.property.PortalProperty
import app.resources2.property.UrlProperty
import org.json.JSONObject

/**
 * Parses the downloaded settings (settings.json) into the app's configuration. Subclasses call
 * super.parseFields first and then read their own keys.
 */
abstract class ConfigLoader {

    /**
     * The configuration the settings are parsed into: the core's portal property, which the app
     * replaces with its own subclass.
     */
    fun getConfiguration(): PortalProperty = MirovelCore.portal()

    /**
     * Keeps the parsed object as the configuration's settings, so PortalProperty.config() and the
     * subclass read the same fields. Throws JSONException when a required key is missing.
     */
    open fun parseFields(jsonObject: JSONObject) {
        getConfiguration().storageManager.set(String::class.java, UrlProperty.SP_SETTINGS_JSON, jsonObject.toString())
    }
}
