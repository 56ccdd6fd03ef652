package app.resources2.property

import app.resources2.data.storage.SessionDataManager
import app.resources2.data.storage.StorageManager
import app.resources2.modules.label.Labels
import com.mirovel.android.core.configuration.model.Group
import com.mirovel.android.core.configuration.model.Market
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.ModulePermissionType
import com.mirovel.android.core.configuration.model.NewsType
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

        /** settings.json key of the news lists of the research screen ([NewsType] objects). */
        const val KEY_NEWS_TYPES = "newsTypes"

        /** settings.json key of the markets of the market list ([Market] objects). */
        const val KEY_MARKETS = "markets"

        /** settings.json key of the module permissions ([ModulePermission] objects). */
        const val KEY_MODULE_PERMISSIONS = "modulePermissions"

        /** Storage key of the last downloaded portal labels (JSON). */
        const val SP_LABELS = "SP_PORTAL_LABELS"
    }

    @Volatile
    private var cachedLabels: Labels? = null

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

    /** The settings value of [key] as text (for example "labelsURL"); "" when missing. */
    operator fun get(key: String): String = config().optString(key, "")

    /** Portal service base URL from settings; "" until settings were loaded. */
    val baseUrl: String
        get() = config().optString(KEY_BASE_URL, "")

    /** The news lists of the research screen, in settings order. */
    val newsTypeList: List<NewsType>
        get() {
            val array = config().optJSONArray(KEY_NEWS_TYPES) ?: return emptyList()
            return (0 until array.length()).mapNotNull { array.optJSONObject(it)?.let(NewsType::createFromJSON) }
        }

    /** The markets of the market list, in settings order. */
    val markets: List<Market>
        get() {
            val array = config().optJSONArray(KEY_MARKETS) ?: return emptyList()
            return (0 until array.length()).mapNotNull { array.optJSONObject(it)?.let(Market::createFromJSON) }
        }

    /** The module permissions of the settings by type; a type the settings do not name is absent. */
    fun modulePermissions(): Map<ModulePermissionType, ModulePermission> {
        val array = config().optJSONArray(KEY_MODULE_PERMISSIONS) ?: return emptyMap()
        return (0 until array.length()).mapNotNull { array.optJSONObject(it)?.let(ModulePermission::createFromJSON) }
            .associateBy { it.type }
    }

    /** The portal labels last loaded (kept in storage); [Labels.EMPTY] before the first load. */
    val labels: Labels
        get() {
            cachedLabels?.let { return it }
            val text = storageManager.get(String::class.java, SP_LABELS, "") ?: ""
            val labels = try {
                if (text.isEmpty()) Labels.EMPTY else Labels.createFromJSON(JSONObject(text))
            } catch (e: Exception) {
                Labels.EMPTY
            }
            cachedLabels = labels
            return labels
        }

    /** Reads the stored portal labels again (the last downloaded ones), for example at start-up. */
    fun load() {
        cachedLabels = null
        labels
    }

    /** The portal's symbol groups, looked up by id. */
    val groupStore: GroupStore = GroupStore()

    class GroupStore {
        /** The group of [id] from the portal's group list; [Group.EMPTY] when it is not known. */
        fun find(id: String?): Group = Group.getById(id)
    }

    /** Keys ("groupId|mobileCode") of the symbols the user looked at recently, for this run. */
    val recentSymbolKeys: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Accepts the ids of the groups the portal's group list holds. */
    val groupFilter: GroupFilter = GroupFilter()

    class GroupFilter {
        fun accepts(groupId: String?): Boolean = Group.getById(groupId) != Group.EMPTY
    }

    /** Keeps [labels] as the portal labels, in memory and in storage. */
    fun setLabels(labels: Labels) {
        cachedLabels = labels
        storageManager.set(String::class.java, SP_LABELS, labels.toJSON().toString())
    }
}
