package app.resources2.store

import app.resources2.data.storage.SessionDataManager
import app.resources2.data.storage.StorageManager
import app.resources2.property.UrlProperty
import com.mirovel.android.core.configuration.model.TradeStockList
import com.mirovel.android.core.configuration.trademodel.TradeUserSettings
import com.mirovel.android.core.configuration.model.TradeConfiguration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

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
        const val SP_TRADE_STOCKS = "SP_TRADE_STOCKS"
        const val SP_TRADE_CONTRACTS = "SP_TRADE_CONTRACTS"
    }

    var defaultUser: String
        get() = storageManager.get(String::class.java, SP_DEFAULT_USER, "") ?: ""
        set(value) = storageManager.set(String::class.java, SP_DEFAULT_USER, value)

    var account: String?
        get() = sessionDataManager.get(SESSION_ACCOUNT) as? String
        set(value) = sessionDataManager.put(SESSION_ACCOUNT, value)

    /**
     * Column set of the stock portfolio list: the "stockPortfolioColumns" block of the downloaded
     * settings (shaped like the other "*PortfolioColumns" blocks); empty when the block is absent.
     */
    fun getStockPortfolioDefinition(): TradeUserSettings = settingsColumns("stockPortfolioColumns")

    /** Column set of the VIOP portfolio list: the settings' "viopPortfolioColumns" block. */
    fun getViopPortfolioDefinition(): TradeUserSettings = settingsColumns("viopPortfolioColumns")

    /**
     * The trade account's stock list as last received (PageModelFactory stores it); empty before
     * the first list, or when the stored copy does not parse.
     */
    fun getTradeStocks(): TradeStockList = storedList(SP_TRADE_STOCKS, ::TradeStockList, TradeStockList::createFromJSON)

    /** Stores [stocksJson], the JSON array of a received stock list. */
    fun setTradeStocks(stocksJson: String) = storageManager.set(String::class.java, SP_TRADE_STOCKS, stocksJson)

    /**
     * The trade account's VIOP contracts as last received (TradeContractListRequest stores them); empty before
     * the first list, or when the stored copy does not parse.
     */
    fun getTradeConfiguration(): TradeConfiguration =
        storedList(SP_TRADE_CONTRACTS, ::TradeConfiguration, TradeConfiguration::createFromJSON)

    /** Stores [contractsJson], the JSON array of a received contract list. */
    fun setTradeConfiguration(contractsJson: String) = storageManager.set(String::class.java, SP_TRADE_CONTRACTS, contractsJson)

    /** The list stored under [key] as a JSON array, read by [parse]; [empty] when none is stored or it does not parse. */
    private fun <T> storedList(key: String, empty: () -> T, parse: (JSONArray) -> T): T {
        val text = storageManager.get(String::class.java, key, "") ?: ""
        return try {
            if (text.isEmpty()) empty() else parse(JSONArray(text))
        } catch (e: JSONException) {
            empty()
        }
    }

    private fun settingsColumns(key: String): TradeUserSettings {
        val text = storageManager.get(String::class.java, UrlProperty.SP_SETTINGS_JSON, "") ?: ""
        val settings = if (text.isEmpty()) JSONObject() else JSONObject(text)
        return TradeUserSettings.fromJSONObject(settings.optJSONObject(key) ?: JSONObject())
    }
}
