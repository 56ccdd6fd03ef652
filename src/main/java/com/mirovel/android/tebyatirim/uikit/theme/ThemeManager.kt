package com.mirovel.android.tebyatirim.uikit.theme

import app.resources2.MirovelCore
import com.mirovel.android.tebyatirim.config.AppSettings

object ThemeManager {

    /**
     * Backed by the user property. If that is not an AppSettings, the cast throws
     * ClassCastException.
     */
    var currentTheme: ThemeMode
        get() = (MirovelCore.user() as AppSettings).theme
        set(value) {
            (MirovelCore.user() as AppSettings).theme = value
        }


    val isLight: Boolean
        @JvmName("isLightTheme") get() = currentTheme == ThemeMode.LIGHT

    val isDark: Boolean
        @JvmName("isDarkTheme") get() = currentTheme == ThemeMode.DARK

    /** The same as the [isLight] property, for the call form isLight(). */
    fun isLight(): Boolean = isLight

    /** The same as the [isDark] property, for the call form isDark(). */
    fun isDark(): Boolean = isDark
}
