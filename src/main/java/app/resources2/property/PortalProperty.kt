package app.resources2.property

import app.resources2.data.storage.SessionDataManager
import app.resources2.data.storage.StorageManager
import org.json.JSONObject

/**
 * The portal side of the remote settings (the settings.json that [UrlProperty] downloads and keeps
 * in storage): the portal [baseUrl] and the [config] object (e.g. "sslAndroidPinning").
 * Subclasses keep their own values in [storageManager].
 */
open class PortalProperty(
    val storageManager: StorageManager,
    val sessionDataManager: SessionDataManager
) {
    companion object {
        /** settings.json key of the portal service base URL. */
        const val KEY_BASE_URL = "baseURL"

        /** settings.json key of the portal message table. */
        const val KEY_MESSAGES = "messages"
    }

    private var cachedText: String? = null
    private var cachedConfig = JSONObject()

    /** The downloaded settings object; empty until settings were loaded. */
    fun config(): JSONObject {
        val text = storageManager.get(String::class.java, UrlProperty.SP_SETTINGS_JSON, "") ?: ""
        if (text != cachedText) {
            cachedConfig = try {
                if (text.isEmpty()) JSONObject() else JSONObject(text)
            } catch (e: Exception) {
                JSONObject()
            }
            cachedText = text
        }
        return cachedConfig
    }

    /**
     * User-facing texts configured on the portal (settings key "messages": {key: text}); a key
     * without a text reads as "".
     */
    fun messages(): Messages = Messages(config().optJSONObject(KEY_MESSAGES) ?: JSONObject())

    class Messages(private val table: JSONObject) {
        fun get(key: String?): String = if (key == null) "" else table.optString(key, "")
    }

    /** Portal service base URL from settings; "" until settings were loaded. */
    val baseUrl: String
        get() = config().optString(KEY_BASE_URL, "")
}
