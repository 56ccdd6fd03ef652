/*
 * Parses an order-entry response map into an OrderResult. It reads the "dataset" string as a JSON
 * array, takes its first object, and branches on CevapKodu: 0 gives a successful result, 22 throws
 * RequireValidationException, and any other code throws ServerException.
 */
package com.mirovel.android.tebyatirim.model.order

import com.mirovel.android.tebyatirim.exceptions.RequireValidationException
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.modules.order.OrderResult
import org.json.JSONArray

object ChainInsertResponseParser : (Map<String, *>) -> OrderResult {
    override fun invoke(map: Map<String, *>): OrderResult {
        // The cast throws if "dataset" is missing or is not a String.
        val dataset: String = map["dataset"] as String
        val dataArray = JSONArray(dataset)
        // getJSONObject(0) throws JSONException on an empty array, and any objects after the first
        // are ignored.
        val firstData = dataArray.getJSONObject(0)

        // optInt returns 0 for a missing CevapKodu, so such a response takes the success branch.
        return if (firstData.optInt("CevapKodu") == 0) {
            val refCode = firstData.optString("Referans2")
            val messageResponse = firstData.optString(
                    "CevapMesaj",
                    "Emriniz İletildi."
            )
            val cid = firstData.optString("CID")

            OrderResult(
                    isSuccess = true,
                    reference = refCode,
                    message = messageResponse,
                    clOrdId = cid
            )
        } else if(firstData.optInt("CevapKodu") == 22 ){
            // There is no fallback text here, so a missing CevapMesaj gives an empty message.
            throw RequireValidationException(
                    firstData.optString(
                            "CevapMesaj"
                    )
            )
        } else {
            throw ServerException(
                    firstData.optString(
                            "CevapMesaj",
                            "Emriniz İletilemedi."
                    )
            )
        }
    }
}
