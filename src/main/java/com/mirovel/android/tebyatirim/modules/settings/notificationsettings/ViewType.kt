/*
 * Assigns each list row kind a fixed integer view-type code.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

enum class ViewType(val viewType: Int) {
    HEADER(1), CATEGORY_SWITCH(2), CATEGORY(3)
}
