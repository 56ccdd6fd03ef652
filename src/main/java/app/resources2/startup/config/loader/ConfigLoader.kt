package app.resources2.startup.config.loader

import app.resources2.MirovelCore
import app.resources2.property.PortalProperty
import app.resources2.property.UrlProperty
import com.mirovel.android.core.configuration.model.Group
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
    fun getConfiguration(): PortalProperty =
        injected.values.firstOrNull { it is PortalProperty } as PortalProperty? ?: MirovelCore.portal()

    /** Dependencies its component gave this loader, by class (see ModuleComponent). */
    private val injected = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

    /** Keeps [value]; a later value of the same class replaces it. Null is ignored. */
    fun inject(value: Any?) {
        if (value != null) injected[value.javaClass] = value
    }

    /**
     * Keeps the parsed object as the configuration's settings, so PortalProperty.config() and the
     * subclass read the same fields, registers the portal's group list ("groups") and fills the
     * symbol list ("symbols"). Throws JSONException when a required key is missing.
     */
    open fun parseFields(jsonObject: JSONObject) {
        getConfiguration().storageManager.set(String::class.java, UrlProperty.SP_SETTINGS_JSON, jsonObject.toString())
        Group.load(jsonObject.optJSONArray("groups"))
        MirovelCore.symbol().load(jsonObject.optJSONArray("symbols"))
    }
}
