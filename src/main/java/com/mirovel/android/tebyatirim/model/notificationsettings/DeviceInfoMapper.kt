/*
 * Turns a device-info response into NotificationDeviceInfo from the first entry of d.DeviceInfo,
 * using the keys buildDeviceInfoJson writes. A missing DeviceInfo array leaves every field empty,
 * while a missing d or an empty array makes getJSONObject throw JSONException.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

import org.json.JSONObject

object DeviceInfoMapper {
  fun map(json: JSONObject): NotificationDeviceInfo {
    val deviceInfoObject = json.getJSONObject("d").optJSONArray("DeviceInfo")?.getJSONObject(0)
    return NotificationDeviceInfo(
        deviceModel = deviceInfoObject?.optString("DeviceModel").orEmpty(),
        deviceType = deviceInfoObject?.optString("DeviceType").orEmpty(),
        operatingSystem = deviceInfoObject?.optString("OperatingSystem").orEmpty(),
        operatingSystemVersion = deviceInfoObject?.optString("OperatingSystemVersion").orEmpty(),
        source = deviceInfoObject?.optString("Source").orEmpty(),
        token = deviceInfoObject?.optString("Token").orEmpty())
  }
}
