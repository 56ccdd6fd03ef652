/*
 * Factory methods that build the config-layer objects from one another. createRequestExecutor
 * wraps a core HTTP client in an ApiClient, and that ApiClient, a UrlProperty and a SessionState
 * then feed both createTebService and createTebTokenHelper. The class has no fields, and every
 * call returns a new instance.
 */
package com.mirovel.android.tebyatirim.config

import android.content.Context
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.resources2.MirovelCore
import app.common.banner.BannerSameSessionController
import app.storage.HttpClientProvider
import app.storage.PreferenceStore
import lib.android.base.core.common.network.interceptor.RequestInterceptor
import app.resources2.property.PortalProperty
import app.resources2.property.TradeUserProperty
import app.resources2.property.UrlProperty

class ConfigModule {
    fun createTebService(
        requestExecutor: ApiClient,
        urlProperty: UrlProperty,
        tebUser: SessionState,
        tebTokenHelper: TebRequestHandler
    ): TebRequestClient {
        return TebRequestClient(requestExecutor, urlProperty, tebUser, tebTokenHelper)
    }

    fun createGson(): Gson = GsonBuilder().create()

    /**
     * Each call returns a new SessionState, so the service and the token helper share session
     * state only if the same instance is passed to both.
     */
    fun createTebUser(): SessionState = SessionState()

    fun createPersistentData(gson: Gson, context: Context): PreferenceStore {
        return PreferenceStore(context, gson)
    }

    fun createTebTokenHelper(
        requestExecutor: ApiClient,
        urlProperty: UrlProperty,
        tebUser: SessionState,
        persistentData: PreferenceStore
    ): TebRequestHandler {
        return TebRequestHandler(requestExecutor, urlProperty, tebUser, persistentData)
    }

    fun createRequestExecutor(
        context: Context,
        portalProperty: PortalProperty,
        intercepter: RequestInterceptor?
    ): ApiClient {

        // The portal base URL goes into both URL arguments, together with false and an empty list;
        // the interceptor may be null.
        val client =
            MirovelCore.module().provideHttpClientFactory().createClient(
                portalProperty.baseUrl,
                portalProperty.baseUrl,
                false,
                listOf(),
                intercepter
            )

        // The cache directory goes to HttpClientProvider, from which ApiClient picks its cached,
        // pinned or plain client on every request.
        val cacheDirectory = context.cacheDir
        val clientProvider = HttpClientProvider(client, cacheDirectory, true)
        val requestCreator = RequestFactory()

        return ApiClient(
            context,
            clientProvider,
            requestCreator
        )
    }

    fun createOrderService(tradeUserProperty: TradeUserProperty): OrderTypeRepository {
        return OrderTypeRepository(tradeUserProperty)
    }

    fun createResourceProvider(context: Context): ResourceProvider {
        return ResourceProvider(context)
    }

    fun createNetworkConfig(): BannerSameSessionController {
        return BannerSameSessionController()
    }

    companion object
}
