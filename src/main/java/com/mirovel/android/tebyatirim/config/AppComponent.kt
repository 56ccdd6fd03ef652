/*
 * Declares the app-wide set of shared objects as read-only properties and getter functions;
 * ServiceLocator builds its implementation once from ConfigModule and MirovelCore.module() and
 * returns that cached instance.
 */
package com.mirovel.android.tebyatirim.config

import android.content.Context
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import app.common.banner.BannerSameSessionController
import app.storage.PreferenceStore
import app.resources2.common.request.RequestManager
import app.resources2.property.PortalProperty
import app.resources2.symbol.SymbolProperty
import app.resources2.store.TradeProperty
import app.resources2.property.TradeUserProperty
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty

interface AppComponent {
    val orderService: OrderTypeRepository

    val appInfo: SymbolProperty

    val tradeSession: RequestManager

    val tradeUserProperty: TradeUserProperty

    val persistentData: PreferenceStore

    val configProperty: UserProperty

    /**
     * ApiClient is exposed twice, as requestExecutor and through apiClient().
     */
    val requestExecutor: ApiClient

    val user: SessionState

    val networkConfig: BannerSameSessionController

    val context: Context

    val appProperty: TradeProperty

    val urlProperty: UrlProperty

    /**
     * Five members have type TebRequestClient and three have type SessionState; whether they share
     * an instance depends on how the component is built, not on these declarations.
     */
    val tebService: TebRequestClient

    val tebUser: SessionState

    val sessionState: SessionState

    val tebTokenHelper: TebRequestHandler

    val requestClient: TebRequestClient

    val tradingConfig: TebRequestClient

    val serviceClient: TebRequestClient

    val service: TebRequestClient

    fun userProperty(): UserProperty

    fun symbolProperty(): SymbolProperty

    fun preferenceStore(): PreferenceStore

    fun apiClient(): ApiClient

    val portalProperty: PortalProperty

    val resourceProvider: ResourceProvider
}
