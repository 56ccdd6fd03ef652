package app.resources2

import app.resources2.property.TradeSession

import android.content.Context
import app.resources2.common.network.RequestModule
import app.resources2.property.PortalProperty
import app.resources2.property.TradeUserProperty
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import app.resources2.store.TradeProperty
import app.resources2.symbol.SymbolProperty

/**
 * Entry point of the core library: the application calls [init] once in onCreate, then everything
 * else reaches the core objects through [module] and the shortcuts below.
 */
object MirovelCore {
    @Volatile
    private var appModule: AppModule? = null

    @JvmStatic
    fun init(module: AppModule) {
        appModule = module
    }

    @JvmStatic
    val isInitialized: Boolean
        get() = appModule != null

    @JvmStatic
    fun module(): AppModule =
        appModule ?: throw IllegalStateException("MirovelCore.init(AppModule) has not been called")

    @JvmStatic
    fun context(): Context = module().context

    @JvmStatic
    fun portal(): PortalProperty = module().portalProperty

    @JvmStatic
    fun user(): UserProperty = module().appSettings

    @JvmStatic
    fun symbol(): SymbolProperty = module().symbolProperty

    @JvmStatic
    fun trade(): TradeProperty = module().tradeProperty

    /** The network side of the portal requests (the core's HTTP client). */
    @JvmStatic
    fun requestModule(): RequestModule = RequestModule(module().requestManager.client)

    /** A new network module of the data requests (see [app.network.http.ModuleA]). */
    @JvmStatic
    fun getModuleA(): app.network.http.ModuleA = app.network.http.ModuleA(module())

    /** The same network side, as the licence request components take it. */
    @JvmStatic
    fun networkModule(): mobile.client.sdk.core.common.network.NetworkModule =
        mobile.client.sdk.core.common.network.NetworkModule(module().requestManager.client)

    /**
     * Ends the session in the core: drops the session values and the logged-in trade user. Stored
     * settings (trader choice, preferences) stay.
     */
    @JvmStatic
    fun clearSession() {
        val module = appModule ?: return
        module.tradeUserProperty.clear()
        module.sessionDataManager.clear()
        tradeSession.clear()
    }

    private val tradeSession = TradeSession()

    /** The trade account of the session. */
    @JvmStatic
    fun tradeSession(): TradeSession = tradeSession

    /** The remote settings (settings.json). */
    @JvmStatic
    fun settings(): UrlProperty = module().connectionConfig

    /** The core's configuration: the remote settings with their restore switch. */
    @JvmStatic
    fun getConfig(): UrlProperty = module().connectionConfig

    /** The trade user of the session: the chosen trader and its web login URL. */
    @JvmStatic
    fun getSession(): TradeUserProperty = module().tradeUserProperty
}
