package com.mirovel.android.tebyatirim.model.notificationsettings

import org.json.JSONObject

/**
 * Used as the response handler for saveAnalysists, giving n<Unit>.
 */
object EmptyAnalystsResponseHandler {
  fun handleResponse(json: JSONObject) {
    // The response body is ignored.
  }
}
