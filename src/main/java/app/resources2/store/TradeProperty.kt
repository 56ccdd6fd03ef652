package app.resources2.store

import app.resources2.data.storage.SessionDataManager
import app.resources2.data.storage.StorageManager

/**
 * Trade-side values of the session: the default trade user of this device (kept in storage) and
 * the logged-in trade account (kept only for the session).
 */
class TradeProperty(
    private val storageManager: StorageManager,
    private val sessionDataManager: SessionDataManager
) {
    companion object {
        const val SP_DEFAULT_USER = "SP_TRADE_DEFAULT_USER"
        const val SESSION_ACCOUNT = "SESSION_TRADE_ACCOUNT"
    }

    var defaultUser: String
        get() = storageManager.get(String::class.java, SP_DEFAULT_USER, "") ?: ""
        set(value) = storageManager.set(String::class.java, SP_DEFAULT_USER, value)

    var account: String?
        get() = sessionDataManager.get(SESSION_ACCOUNT) as? String
        set(value) = sessionDataManager.put(SESSION_ACCOUNT, value)
}
