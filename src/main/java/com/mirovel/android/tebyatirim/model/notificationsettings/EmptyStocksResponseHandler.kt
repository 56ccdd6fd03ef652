package com.mirovel.android.tebyatirim.model.notificationsettings

import org.json.JSONObject

/**
 * Used as the response handler for saveStocks, giving n<Unit>.
 */
object EmptyStocksResponseHandler {
  fun handleResponse(json: JSONObject) {
    // The response body is ignored.
  }
}
