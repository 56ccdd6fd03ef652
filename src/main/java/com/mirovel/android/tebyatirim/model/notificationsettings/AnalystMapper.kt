/*
 * Builds an Analysist from Id and Name, defaulting to 0 and empty text.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

import org.json.JSONObject

object AnalystMapper {
  fun map(json: JSONObject): Analysist {
    return Analysist(json.optInt("Id"), json.optString("Name"))
  }
}
