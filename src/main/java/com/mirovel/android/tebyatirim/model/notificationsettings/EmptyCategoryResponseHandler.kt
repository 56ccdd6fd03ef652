package com.mirovel.android.tebyatirim.model.notificationsettings

import org.json.JSONObject

/**
 * Used as the response handler for saveNotificationTypes, giving n<Unit>.
 */
object EmptyCategoryResponseHandler {
  fun handleResponse(json: JSONObject) {
    // The response body is ignored.
  }
}
