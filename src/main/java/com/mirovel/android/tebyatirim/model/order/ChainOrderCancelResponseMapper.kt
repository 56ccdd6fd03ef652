/*
 * Turns a chain-order cancel response into an OrderResult or an exception, deciding by the numeric
 * CevapKodu of the first object in the dataset JSON array.
 */
package com.mirovel.android.tebyatirim.model.order

import com.mirovel.android.tebyatirim.exceptions.RequireValidationException
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.modules.order.OrderResult
import org.json.JSONArray

internal object ChainOrderCancelResponseMapper: ((Map<String, Any?>) -> OrderResult) {
    override fun invoke(response: Map<String, Any?>): OrderResult {
        // The dataset entry must be a JSON array string holding at least one object, otherwise the
        // cast or getJSONObject(0) throws before any branch runs.
        val json = JSONArray(response["dataset"] as String).getJSONObject(0)

        // optInt yields 0 for a missing or non-numeric CevapKodu, so such a row also counts as
        // success.
        return if (json.optInt("CevapKodu") == 0) {
            val message = json.optString("CevapMesaj")
            val cid = json.optString("CID")
            OrderResult(true, "", message, cid)
        } else if (json.optInt("CevapKodu") == 22) {
            val message = json.optString("CevapMesaj")
            throw RequireValidationException(message)
        } else {
            val message = json.optString("CevapMesaj")
            throw ServerException(message)
        }
    }
}
