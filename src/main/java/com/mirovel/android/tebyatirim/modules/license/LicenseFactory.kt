/*
 * Builds the licence repository and manager by passing the arguments straight to their
 * constructors. Each call returns a new instance, so callers decide what is shared.
 */
package com.mirovel.android.tebyatirim.modules.license

import app.resources2.common.request.RequestManager
import app.resources2.property.UrlProperty
import com.mirovel.android.tebyatirim.config.ApiClient
import com.mirovel.android.tebyatirim.config.TebRequestClient

class LicenseFactory {

    fun createLicenseRepository(
            requestExecutor: ApiClient,
            requestHandler: TebRequestClient,
            urlProperty: UrlProperty
    ) = LicenseRepository(requestExecutor, requestHandler, urlProperty)

    /**
     * A new manager holds its own emitter fields, kept apart from any other manager's.
     */
    fun createLicenseManager(
            requestManager: RequestManager
    ) = LicenseManager(requestManager)
}
