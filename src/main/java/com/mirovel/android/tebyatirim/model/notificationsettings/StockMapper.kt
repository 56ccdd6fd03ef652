/*
 * Builds a Stock from one JSON entry using the keys buildPredefinedStocksJson writes; absent
 * strings become empty and absent numbers become 0.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

import org.json.JSONObject

object StockMapper {
  fun map(json: JSONObject): Stock {
    return Stock(
        code = json.optString("Code"),
        crmGuid = json.optString("CrmGuid"),
        id = json.optInt("Id"),
        sectorId = json.optInt("SectorId"),
        sectorName = json.optString("SectorName"))
  }
}
