package com.mirovel.android.tebyatirim.model.notificationsettings

import org.json.JSONObject

/**
 * Used as the response handler for saveNotificationPreference, giving n<Unit>.
 */
object EmptySettingsResponseHandler {
  fun handleResponse(json: JSONObject) {
    // The response body is ignored.
  }
}
