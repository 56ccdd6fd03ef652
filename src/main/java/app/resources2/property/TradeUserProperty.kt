package app.resources2.property

import app.resources2.data.storage.SessionDataManager
import app.resources2.data.storage.StorageManager
import org.json.JSONObject

/**
 * The trade user of the session: the chosen trader (from settings' trader definitions) and the
 * login id on the trade server. The trader choice is kept in storage, the login only in the session.
 */
open class TradeUserProperty(
    val storageManager: StorageManager,
    val sessionDataManager: SessionDataManager
) {
    companion object {
        const val SP_TRADER_ID = "SP_TRADER_ID"
        const val SESSION_TRADE_USER = "SESSION_TRADE_USER"
        const val SP_WEB_LOGIN_URL = "SP_WEB_LOGIN_URL"
    }

    var traderId: String
        get() = storageManager.get(String::class.java, SP_TRADER_ID, "") ?: ""
        set(value) = storageManager.set(String::class.java, SP_TRADER_ID, value)

    /** Web login URL of the chosen trader, kept with the trader choice; "" when none was kept. */
    var webLoginUrl: String
        get() = storageManager.get(String::class.java, SP_WEB_LOGIN_URL, "") ?: ""
        set(value) = storageManager.set(String::class.java, SP_WEB_LOGIN_URL, value)

    /** Login id on the trade server; null when no trade user is logged in. */
    var user: String?
        get() = sessionDataManager.get(SESSION_TRADE_USER) as? String
        set(value) = sessionDataManager.put(SESSION_TRADE_USER, value)

    val isLoggedIn: Boolean
        get() = !user.isNullOrEmpty()

    /**
     * The trade model of the downloaded settings (key "tradeModel"); null before settings were
     * loaded or when they carry none.
     */
    fun tradeModel(): TradeModel? {
        val text = storageManager.get(String::class.java, UrlProperty.SP_SETTINGS_JSON, "") ?: ""
        if (text.isEmpty()) return null
        return try {
            JSONObject(text).optJSONObject("tradeModel")?.let { TradeModel(it) }
        } catch (e: Exception) {
            null
        }
    }

    /** Forgets the logged-in trade user (the trader choice stays). */
    fun clear() {
        sessionDataManager.remove(SESSION_TRADE_USER)
    }
}
