/*
 * Sends the customer licence request through TebRequestClient and turns the reply into a message
 * paired with a status.
 */
package com.mirovel.android.tebyatirim.modules.license

import app.resources2.property.UrlProperty
import com.mirovel.android.tebyatirim.config.ApiClient
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.uikit.StatusType
import io.reactivex.Single

class LicenseRepository constructor(
    requestExecutor: ApiClient,
    private val requestHandler: TebRequestClient,
    urlProperty: UrlProperty
) {

    /**
     * The status is ERROR only when Result is exactly false. A missing Result, or one that is not
     * a Boolean, yields SUCCESS. Message is cast to String, so the cast throws if Message is
     * missing or not a String. For example, Result=false with Message="x" gives ("x", ERROR).
     */
    fun fetchCustomerLicence(tebUser: SessionState, licencePackage: String): Single<Pair<String, StatusType>> {
        return requestHandler
                .sendCustomerRequest("CustomerLicenceRequest", params = mapOf(
                        "CustomerNo" to tebUser.fullSymbolTail,
                        "Username" to tebUser.password,
                        "LicencePackage" to licencePackage,
                        "Source" to "2"
                )) { response ->
                    if (response["Result"] == false) {
                        Pair(response["Message"] as String, StatusType.ERROR)
                    } else {
                        Pair(response["Message"] as String, StatusType.SUCCESS)
                    }
                }
    }
}
