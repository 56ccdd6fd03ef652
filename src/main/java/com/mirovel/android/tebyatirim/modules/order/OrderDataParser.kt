/*
 * Reads the first row of the JSON array held under "dataset" into a StockOrderTransactionInfo with
 * color, limit and stock.
 */
package com.mirovel.android.tebyatirim.modules.order

import org.json.JSONArray

object OrderDataParser {
  fun parse(map: Map<String, Any?>): StockOrderTransactionInfo {
    // A missing or non-string dataset throws here, and an empty array throws at getJSONObject(0).
    val data = map["dataset"] as String
    val responseObject = JSONArray(data).getJSONObject(0)
    val color = responseObject.optString("HisseRenk")
    // optDouble gives NaN for a missing or non-numeric field, and optString gives an empty string.
    val limit = responseObject.optDouble("IslemLimiti")
    val stock = responseObject.optDouble("IslemStogu")
    return StockOrderTransactionInfo(color, limit, stock)
  }
}
