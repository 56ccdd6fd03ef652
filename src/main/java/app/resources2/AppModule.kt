package app.resources2

import android.content.Context
import app.client.core.resources.trade.session.settings.Settings
import app.core.android.base.config.AppInfo
import app.resources2.common.request.RequestManager
import app.resources2.data.storage.SessionDataManager
import app.resources2.data.storage.StorageManager
import app.resources2.property.PortalProperty
import app.resources2.property.TradeUserProperty
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import app.resources2.store.TradeProperty
import app.resources2.symbol.SymbolProperty
import com.mirovel.android.core.configuration.model.UrlMode
import lib.android.base.core.preferences.LibraryPreferences
import mobile.client.sdk.core.common.network.HttpClientFactory

/**
 * The core library's object graph, built from the [LibraryPreferences] the application gives at
 * start-up. An app subclass may replace [appSettings], [portalProperty] and [connectionConfig] with
 * its own subclasses in its init block.
 */
open class AppModule(val context: Context, val libraryPreferences: LibraryPreferences) {

    val urlMode: UrlMode = libraryPreferences.buildType

    val appInfo = AppInfo(context)

    val storageManager = StorageManager(context)

    val sessionDataManager = SessionDataManager()

    open var portalProperty: PortalProperty = PortalProperty(storageManager, sessionDataManager)

    open var appSettings: UserProperty =
        UserProperty(appInfo, context, storageManager, portalProperty, sessionDataManager)

    val tradeUserProperty = TradeUserProperty(storageManager, sessionDataManager)

    /** The remote settings (settings.json of [urlMode]). */
    open var connectionConfig: UrlProperty = UrlProperty(
        storageManager,
        urlMode,
        libraryPreferences.settingsURLs,
        libraryPreferences.connectionURLsMap,
        libraryPreferences.tradeSSLVerifyType,
        appInfo,
        tradeUserProperty,
        emptyList(),
        true
    )

    val symbolProperty = SymbolProperty()

    val tradeProperty = TradeProperty(storageManager, sessionDataManager)

    /** Interceptor of the core HTTP clients; logs calls when the preferences enable it. */
    val settings = Settings(libraryPreferences.isInterceptorEnabled)

    private val httpClientFactory = HttpClientFactory(libraryPreferences)

    val requestManager: RequestManager by lazy {
        RequestManager(httpClientFactory.createClient(null, null, false, emptyList(), settings))
    }

    fun provideHttpClientFactory(): HttpClientFactory = httpClientFactory

    /** The session values of the core, for request components that inject them. */
    fun provideSession(): SessionDataManager = sessionDataManager

    /** The request manager the requests of the data modules are sent and cancelled with. */
    fun getNetworkDependency(): RequestManager = requestManager

    /** The remote settings (settings.json), for components that hand them to their loaders. */
    fun getConfigProperty(): UrlProperty = connectionConfig

    /** True when trade calls are written to the trade log (the preferences' call logging). */
    fun isTradeLogEnabled(): Boolean = libraryPreferences.isInterceptorEnabled
}
