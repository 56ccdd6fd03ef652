/*
 * Maps a chain-order modify response: CevapKodu 0 gives a successful OrderResult with CevapMesaj
 * and CID, and any other code throws ServerException carrying CevapMesaj.
 */
package com.mirovel.android.tebyatirim.model.order

import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.modules.order.OrderResult
import org.json.JSONArray

internal object ChainOrderModifyResponseMapper : ((Map<String, Any?>) -> OrderResult) {
    override fun invoke(response: Map<String, Any?>): OrderResult {
        // Only the first dataset row is read; further rows are ignored.
        val json = JSONArray(response["dataset"] as String).getJSONObject(0)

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
