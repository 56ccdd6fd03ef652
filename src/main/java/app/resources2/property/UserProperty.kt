package app.resources2.property

import android.content.Context
import app.base.android.core.modulesportal.marketandmypage.mypage.MultiMyPageHelper
import app.core.android.base.config.AppInfo
import app.resources2.MirovelCore
import app.resources2.data.storage.ColumnSettings
import app.resources2.data.storage.SessionDataManager
import app.resources2.data.storage.StorageManager
import com.mirovel.android.core.configuration.model.FavoriteItem
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.symbolsearch.SearchHistory
import com.mirovel.android.core.modulesportal.symbolsearch.SearchSuggestions

/**
 * The app user on this device: device id, portal user id and push token, kept in [storageManager].
 * Subclasses (the app settings) add their own stored values.
 */
open class UserProperty(
    val appInfo: AppInfo,
    val context: Context,
    val storageManager: StorageManager,
    val portalProperty: PortalProperty,
    val sessionDataManager: SessionDataManager
) {
    companion object {
        const val SP_USER_ID = "SP_USER_ID"
        const val SP_PUSH_TOKEN = "SP_PUSH_TOKEN"
    }

    fun getDeviceId(): String = appInfo.deviceId

    /** Unique device id sent to the portal as "udid". */
    fun getUdid(): String = appInfo.deviceId

    private val columnSettingsStore by lazy { ColumnSettings(storageManager) }

    /** The user's column choices per list, kept in storage by [saveSettings]. */
    fun getColumnSettings(): ColumnSettings = columnSettingsStore

    fun saveSettings() {
        columnSettingsStore.save()
    }

    fun getUserId(): String = storageManager.get(String::class.java, SP_USER_ID, "") ?: ""

    fun setUserId(userId: String) {
        storageManager.set(String::class.java, SP_USER_ID, userId)
    }

    fun getPushToken(): String = storageManager.get(String::class.java, SP_PUSH_TOKEN, "") ?: ""

    fun setPushToken(token: String) {
        storageManager.set(String::class.java, SP_PUSH_TOKEN, token)
    }

    private var favorites: Pair<String, FavoriteList>? = null

    /**
     * The user's watch lists as the list editor keeps them ([MultiMyPageHelper]): the same lists
     * while the store is unchanged, so [save] writes a caller's change to them, and read again once
     * it changed; with none stored, one empty list of the library's default list name.
     */
    val userMyPageList: FavoriteList
        get() {
            val text = storageManager.get(String::class.java, MultiMyPageHelper.SP_MY_PAGE_LISTS, "") ?: ""
            favorites?.let { if (it.first == text) return it.second }
            val items = MultiMyPageHelper.readLists(storageManager)
            if (items.isEmpty()) items.add(FavoriteItem(MirovelCore.module().libraryPreferences.listName))
            return FavoriteList(items).also { favorites = text to it }
        }

    /** The user's watch lists, asked whether a symbol is in any of them. */
    fun getFavorites(): FavoriteList = userMyPageList

    /** The symbols the user picked from searches, kept in storage. */
    val searchHistory: SearchHistory by lazy { SearchHistory(storageManager) }

    /** The symbols the portal settings suggest for an empty search. */
    fun getSuggestions(): SearchSuggestions = SearchSuggestions(portalProperty.config())

    /** Writes the watch lists and the column choices to storage. */
    fun save() {
        MultiMyPageHelper.writeLists(storageManager, userMyPageList.list)
        saveSettings()
    }

    /** The user's watch lists in order; there is always at least one. */
    class FavoriteList(private val items: MutableList<FavoriteItem>) {
        val list: List<FavoriteItem>
            get() = items.toList()

        /** The first list, which a user without a chosen list sees. */
        val defaultItem: FavoriteItem
            get() = items.firstOrNull() ?: FavoriteItem.EMPTY

        /** Whether [symbol] is in any of the lists. */
        fun contains(symbol: Symbol?): Boolean = items.any { it.containsSymbol(symbol) }

        /** The list named [name]; [FavoriteItem.EMPTY] when there is none. */
        fun getSelected(name: String?): FavoriteItem = items.firstOrNull { it.listName == name } ?: FavoriteItem.EMPTY
    }

    /** The user's market data licence levels (stock and VIOP), kept in storage; 0 when none was stored. */
    val userLicenseList: LicenseLevels
        get() = LicenseLevels(storageManager)

    /**
     * The licence levels in the order the debug licence screen lists them: stock, VIOP, AKD stock and
     * AKD VIOP; 0 when none was stored.
     */
    val accountInfo: AccountLevels
        get() = AccountLevels(userLicenseList.stockLevel, userLicenseList.viopLevel,
            storageManager.get(Int::class.javaObjectType, "SP_LICENSE_AKD_STOCK_LEVEL", 0) ?: 0,
            storageManager.get(Int::class.javaObjectType, "SP_LICENSE_AKD_VIOP_LEVEL", 0) ?: 0)

    class AccountLevels(val service: Int, val customerNumber: Int, val partition: Int, val account: Int)

    class LicenseLevels(private val storageManager: StorageManager) {
        var stockLevel: Int
            get() = storageManager.get(Int::class.javaObjectType, "SP_LICENSE_STOCK_LEVEL", 0) ?: 0
            set(value) = storageManager.set(Int::class.javaObjectType, "SP_LICENSE_STOCK_LEVEL", value)

        var viopLevel: Int
            get() = storageManager.get(Int::class.javaObjectType, "SP_LICENSE_VIOP_LEVEL", 0) ?: 0
            set(value) = storageManager.set(Int::class.javaObjectType, "SP_LICENSE_VIOP_LEVEL", value)
    }
}
