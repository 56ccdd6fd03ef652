package com.mirovel.android.tebyatirim.modules.license

import com.mirovel.android.core.network.request.RequestManager
import com.mirovel.android.core.url.UrlProperty
import com.mirovel.android.tebyatirim.config.ApiClient
import com.mirovel.android.tebyatirim.config.TebRequestClient

/**
 * Plain constructors with no caching. Each call makes a new instance, so every LicenseManager
 * holds its own emitters.
 */
class LicenseFactory {

    fun createLicenseRepository(
            requestExecutor: ApiClient,
            requestHandler: TebRequestClient,
            urlProperty: UrlProperty
    ) = LicenseRepository(requestExecutor, requestHandler, urlProperty)

    fun createLicenseManager(
            requestManager: RequestManager
    ) = LicenseManager(requestManager)
}
