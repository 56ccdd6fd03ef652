/*
 * Maps a parked-order response with the same branching as OrderResponseMapper: the first dataset
 * row's CevapKodu selects a successful result, RequireValidationException or ServerException.
 */
package com.mirovel.android.tebyatirim.model.order

import com.mirovel.android.tebyatirim.exceptions.RequireValidationException
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.modules.order.OrderResult
import org.json.JSONArray

internal object ParkOrderResponseMapper : ((Map<String, Any?>) -> OrderResult) {
    override fun invoke(response: Map<String, Any?>): OrderResult {
        val json = JSONArray(response["dataset"] as String).getJSONObject(0)

        return if (json.optInt("CevapKodu") == 0) {
            // optString returns an empty string when Referans2 is absent, so a success without it
            // still builds a result.
            val reference = json.optString("Referans2")
            val message = json.optString("CevapMesaj")
            val cid = json.optString("CID")
            OrderResult(true, reference, message, cid)
        } else if (json.optInt("CevapKodu") == 22) {
            val message = json.optString("CevapMesaj")
            throw RequireValidationException(message)
        } else {
            // Reached for every CevapKodu other than 0 and 22.
            val message = json.optString("CevapMesaj")
            throw ServerException(message)
        }
    }
}
