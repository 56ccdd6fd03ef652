/*
 * Maps an order modify response by reading the first row of the dataset JSON array, where
 * CevapKodu 0 returns a successful OrderResult and every other code throws ServerException.
 */
package com.mirovel.android.tebyatirim.model.order

import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.modules.order.OrderResult
import org.json.JSONArray

internal object OrderModifyResponseMapper : ((Map<String, Any?>) -> OrderResult) {
    override fun invoke(response: Map<String, Any?>): OrderResult {
        val json = JSONArray(response["dataset"] as String).getJSONObject(0)

        // A missing CevapKodu reads as 0 under optInt and takes this branch.
        return if (json.optInt("CevapKodu") == 0) {
            val message = json.optString("CevapMesaj")
            val cid = json.optString("CID")
            OrderResult(true, "", message, cid)
        } else {
            val message = json.optString("CevapMesaj")
            throw ServerException(message)
        }
    }
}
