package com.mirovel.android.tebyatirim.model.notificationsettings

import org.json.JSONObject

/**
 * Used as the response handler for registerDevice, giving n<Unit>.
 */
object EmptyTokenResponseHandler {
  fun handleResponse(json: JSONObject) {
    // The response body is ignored.
  }
}
