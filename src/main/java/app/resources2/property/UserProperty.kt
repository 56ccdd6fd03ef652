package app.resources2.property

import android.content.Context
import app.core.android.base.config.AppInfo
import app.resources2.data.storage.ColumnSettings
import app.resources2.data.storage.SessionDataManager
import app.resources2.data.storage.StorageManager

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
}
