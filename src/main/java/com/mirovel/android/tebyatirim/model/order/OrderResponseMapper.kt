/*
 * Maps a new-order response to an OrderResult, reading only the first object of the dataset JSON
 * array and branching on its CevapKodu.
 */
package com.mirovel.android.tebyatirim.model.order

import com.mirovel.android.tebyatirim.exceptions.RequireValidationException
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.modules.order.OrderResult
import org.json.JSONArray

internal object OrderResponseMapper : ((Map<String, Any?>) -> OrderResult) {
    override fun invoke(response: Map<String, Any?>): OrderResult {
        val json = JSONArray(response["dataset"] as String).getJSONObject(0)

        // optInt turns a missing or non-numeric code into 0, so that case is treated as success
        // too.
        return if (json.optInt("CevapKodu") == 0) {
            // Among the shown mappers, only this one and ParkOrderResponseMapper fill the
            // reference slot, from Referans2; the rest pass an empty string.
            val reference = json.optString("Referans2")
            val message = json.optString("CevapMesaj")
            val cid = json.optString("CID")
            OrderResult(true, reference, message, cid)
        } else if (json.optInt("CevapKodu") == 22) {
            val message = json.optString("CevapMesaj")
            throw RequireValidationException(message)
        } else {
            val message = json.optString("CevapMesaj")
            throw ServerException(message)
        }
    }
}
