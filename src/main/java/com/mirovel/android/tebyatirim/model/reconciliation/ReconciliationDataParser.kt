/*
 * Turns the dataset JSON array of a reconciliation list response into one ReconciliationData per
 * element, kept in array order. An empty array gives an empty list.
 */
package com.mirovel.android.tebyatirim.model.reconciliation

import app.storage.formatNumber

import org.json.JSONArray

internal object ReconciliationDataParser : (Map<String, Any?>) -> List<ReconciliationData> {
    override fun invoke(result: Map<String, Any?>): List<ReconciliationData> {
        val dataArray = JSONArray(result["dataset"].toString())
        return (0 until dataArray.length()).map {
            val jsonObject = dataArray.getJSONObject(it)
            // A missing key falls back to 0 from optInt or an empty string from optString. A
            // missing number becomes NaN from optDouble before formatNumber receives it.
            ReconciliationData(reconciliationDateId = jsonObject.optInt("MutabakatTarihceId"),
                    customerNo = jsonObject.optString("MusteriNo"),
                    type = jsonObject.optString("Tur"),
                    movable = jsonObject.optString("Menkul"),
                    stock = formatNumber(jsonObject.optDouble("Stok")),
                    processStock = formatNumber(jsonObject.optDouble("IslemStogu")),
                    blockage = formatNumber(jsonObject.optDouble("Blokaj")))
        }
    }
}
