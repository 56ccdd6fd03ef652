/*
 * Settings sections, each with a fixed integer code from 0 to 5.
 */
package com.mirovel.android.tebyatirim.model.notificationsettings

enum class SettingsSection(val code: Int) {
    DEVICE_INFO(0), NOTIFICATION(1), ANALYST_LIST(2), SECTOR_LIST(3), STOCK_LIST(4), ALL(5);
}
